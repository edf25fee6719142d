/*
 * Gives the mediation layer a network that offers only interstitials. configure() parses the
 * network config and prepares a deferred start. initialize() runs that start through the
 * MediationLoader, which launches the Presage SDK with the parsed API key through the first entry
 * point found at runtime. Each interstitial adapter it creates gets a reference back to this
 * network and the given activity.
 */
package com.bribetra.sdk.mediation.ogury;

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

import io.presage.Presage;
import io.presage.common.PresageSdk;

import org.json.JSONObject;

public final class OguryNetwork implements MediationNetwork {

    OguryParameters parameters = null;
    private MediationLoader initializer;

    private PresageChecker presageChecker = new PresageChecker();
    private PresageSdkChecker presageSdkChecker = new PresageSdkChecker();

    public OguryNetwork() {
        // Referencing the class here makes the JVM resolve PresageSdk when the network is
        // constructed.
        PresageSdk.class.getSimpleName();
    }

    @Override
    public boolean isConfigured() {
        return this.parameters != null;
    }

    @Override
    public String getSdkVersion(Context context) {
        return PresageSdk.getAdsSdkVersion();
    }

    @Override
    public String getName() {
        return "Ogury";
    }

    @Override
    public MediationInterstitial createInterstitial(Activity activity) {
        OguryInterstitialAdapter result = new OguryInterstitialAdapter(this);
        // This is the same field that setActivity writes; load() later passes it to
        // PresageInterstitial.
        result.activity = activity;
        return result;
    }

    @Override
    public BannerAd createBanner(Context context, BannerSize size, boolean instantReload) {
        // Banners are not produced, matching isBannerSupported() returning false.
        return null;
    }

    @Override
    public void configure(final Context context, final JSONObject mediationConfigJsonObj) throws ConfigParseException {
        // If parsing throws, the earlier parameters and initializer stay as they were; on success
        // isConfigured() turns true before any SDK start.
        this.parameters = new OguryParameters(mediationConfigJsonObj);

        // The runnable captures the configure() context and runs only when initialize() calls
        // load() on this loader.
        this.initializer = new MediationLoader(new Runnable() {
            @Override
            public void run() {
                // The Presage entry point wins when both classes resolve; if neither resolves,
                // nothing is started.
                if (PresageChecker.isAvailable()) {
                    OguryNetwork.this.startPresage(context);
                    return;
                }

                if (PresageSdkChecker.isAvailable()) {
                    OguryNetwork.this.startPresageSdk(context);
                }
            }
        });
    }

    @Override
    public void setConsent(Context context, ConsentStatus userConsentStatus) {
    }

    @Override
    public void initialize(Context context) {
        // Before configure() there is no initializer, so initialize() does nothing.
        if (null != this.initializer) {
            this.initializer.load();
        }
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
    }

    @Override
    public boolean isBannerSupported() {
        return false;
    }

    @Override
    public boolean isInterstitialSupported() {
        return true;
    }

    @Override
    public MediationConfig getConfig() {
        return this.parameters;
    }

    @Override
    public MediationLoader getLoader() {
        return this.initializer;
    }

    private void startPresage(Context context) {
        Presage.getInstance().start(
                this.parameters.apiKey,
                context
        );
    }

    private void startPresageSdk(Context context) {
        // The application context is passed, not the caller's context, unlike startPresage().
        PresageSdk.init(
                context.getApplicationContext(),
                this.parameters.apiKey
        );
    }
}
