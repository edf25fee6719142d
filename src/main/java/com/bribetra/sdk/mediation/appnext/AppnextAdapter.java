/*
 * Registers AppNext as a mediation network. configure() parses the network JSON into an
 * AppnextConfig, and the banner and interstitial adapters created here read it back through the
 * package-visible config field when they load. The network needs no initialization step and always
 * reports itself available. The consent status is mapped onto the AppNext "consent" parameter.
 * configure() must succeed before any ad loads, because isConfigured() and both adapters depend on
 * config being non-null.
 */
package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.base.Appnext;

import org.json.JSONObject;

public final class AppnextAdapter implements MediationNetwork {

    /**
     * Package-visible so both ad adapters can read mute, autoplay, creative type and video length
     * at load time; null until configure() succeeds.
     */
    AppnextConfig config = null;
    private String name = null;

    public AppnextAdapter() {
        // Touches the AppNext Interstitial class so it is resolved when the adapter is
        // constructed; the returned name is discarded.
        Interstitial.class.getSimpleName();
    }

    @Override
    public final void configure(Context context, JSONObject configuration) throws ConfigParseException {
        // The field is assigned only after the constructor returns, so a ConfigParseException
        // leaves the previous config in place.
        this.config = new AppnextConfig(configuration);
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final boolean requiresInitialization() {
        return false;
    }

    @Override
    public final boolean isAvailable() {
        return true;
    }

    @Override
    public final void setConsent(Context context, ConsentStatus consent) {
        // Only ACCEPTED and DECLINED are forwarded; any other status leaves the AppNext parameter
        // at its last value.
        if (consent == ConsentStatus.ACCEPTED) {
            Appnext.setParam("consent", "true");
        } else if (consent == ConsentStatus.DECLINED) {
            Appnext.setParam("consent", "false");
        }
    }

    @Override
    public final void initialize(Context context) {
    }

    @Override
    public final String getSdkVersion(Context context) {
        return "2.3.1.471";
    }

    @Override
    public final String getName() {
        return "AppNext";
    }

    @Override
    public final MediationInterstitial createInterstitial(Activity activity) {
        AppnextInterstitialAdapter anInter = new AppnextInterstitialAdapter(this);
        // The activity is written straight to the field because load() needs it to construct the
        // AppNext Interstitial.
        anInter.activity = activity;
        return anInter;
    }

    @Override
    public final BannerAd createBanner(Context context, BannerSize size, boolean debug) {
        BannerAd anBanner = new AppnextBannerAdapter(this, context, size, debug);
        return anBanner;
    }

    @Override
    public final MediationConfig getConfig() {
        return this.config;
    }

    @Override
    public final MediationLoader getLoader() {
        return null;
    }

    @Override
    public final void setAdInfo(AdInfo adInfo) {
    }
}
