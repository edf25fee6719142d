/*
 * Configure parses the network JSON into AdColonyNetworkConfig, and that object alone decides
 * isConfigured and getConfig. Initialize, setConsent and getLoader hold no work, so nothing starts
 * the SDK here. Each createInterstitial call builds a fresh AdColonyAd bound to this entry and the
 * given activity.
 */
package com.bribetra.sdk.mediation.adcolony;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;

import org.json.JSONObject;

/**
 * AdColony network entry. It offers interstitials only; its ads read the user data kept here.
 */
public final class AdColonyNetwork implements MediationNetwork {

    /**
     * Null until configure succeeds; if the config constructor throws, the previous value stays.
     */
    private AdColonyNetworkConfig config = null;
    /**
     * Public so the ads can read it; each setAdInfo replaces it, and it is null before the first
     * call.
     */
    public AdInfo adInfo = null;

    public AdColonyNetwork() {
        // Fails at once when the AdColony SDK is not on the classpath.
        com.adcolony.sdk.AdColony.class.getSimpleName();
    }

    @Override
    public final String getName() {
        return "AdColony";
    }

    @Override
    public final String getSdkVersion(Context context) {
        // No version is reported for this SDK.
        return null;
    }

    @Override
    public final void configure(Context context, JSONObject json) throws ConfigParseException {
        this.config = new AdColonyNetworkConfig(json);
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final MediationConfig getConfig() {
        return this.config;
    }

    @Override
    public final void initialize(Context context) {
    }

    @Override
    public final void setConsent(Context context, ConsentStatus consent) {
    }

    @Override
    public final void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public final MediationInterstitial createInterstitial(Activity activity) {
        // A new ad per call; nothing is cached, so two calls give two independent ads.
        AdColonyAd ad = new AdColonyAd(this);
        ad.setActivity(activity);
        return ad;
    }

    @Override
    public final BannerAd createBanner(Context context, BannerSize size, boolean flag) {
        // Null tells the facade this network offers no banner.
        return null;
    }

    @Override
    public final MediationLoader getLoader() {
        return null;
    }
}
