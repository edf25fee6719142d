/*
 * Entry point for the Amazon network. It parses the network configuration, registers the app key
 * with the SDK, and creates banner and interstitial adapters that refer back to it for their name.
 * configure parses the Config and then calls initialize, which reads the key from that Config, so
 * initialize needs configure to have run first.
 */
package com.bribetra.sdk.mediation.amazon;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.amazon.device.ads.AdRegistration;

public final class NetworkAdapter implements MediationNetwork {
    {
        // Échoue dès la création si le SDK Amazon est absent
        AdRegistration.class.getSimpleName();
    }

    @Override
    public final String getSdkVersion(Context context) {
        return com.amazon.device.ads.AdRegistration.getVersion();
    }

    @Override
    public final String getName() {
        return "Amazon";
    }

    private Config config;

    @Override
    public final MediationConfig getConfig() {
        return this.config;
    }

    private TargetingOptionsFactory targetingFactory = new TargetingOptionsFactory();

    @Override
    public final void initialize(Context context) {
        // Needs configure first, since config is only set there.
        AdRegistration.setAppKey(this.config.apiKey);
    }

    @Override
    public final void setAdInfo(AdInfo userData) {

    }

    @Override
    public final void setConsent(Context context, ConsentStatus consentChoice) {

    }

    @Override
    public final void configure(Context context, org.json.JSONObject config) throws ConfigParseException {

        // A missing or invalid key makes Config throw ConfigParseException here, before
        // initialize, so the SDK is not given a key and isConfigured keeps its earlier answer.
        this.config = new Config(config);
        this.initialize(context);
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final boolean supportsInterstitial() {
        return true;
    }

    @Override
    public final InterstitialMediationAdapter createInterstitial(Activity activity) {
        InterstitialAdapter result = new InterstitialAdapter(this);
        // The activity is set at creation because the adapter's checkIntegration and load both use
        // it.
        result.setActivity(activity);
        return result;
    }

    @Override
    public final boolean supportsBanner() {
        return true;
    }

    @Override
    public final BannerMediationAdapter createBanner(Context context, BannerSize bannerSize, boolean autoLoad) {
        return new BannerAdapter(this, context, bannerSize, autoLoad);
    }

    @Override
    public final MediationLoader getLoader() {
        // No loader is provided for this network; callers receive null.
        return null;
    }
}
