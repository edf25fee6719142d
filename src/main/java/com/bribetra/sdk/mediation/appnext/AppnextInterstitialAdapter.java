/*
 * Adapts an AppNext Interstitial to the mediation MediationInterstitial interface. The network
 * adapter creates it and supplies the activity, and configure() parses the placement id. load()
 * builds an InterstitialConfig from the network's AppnextConfig, creates the Interstitial and
 * registers four callbacks before starting the load. Load results flow through the shared
 * AdStateHolder, while clicks and closes go directly to the InterstitialAdListener. isLoaded()
 * asks the AppNext object itself, and destroy() detaches the callbacks before releasing it.
 */
package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.appnext.ads.interstitial.Interstitial;
import com.appnext.ads.interstitial.InterstitialConfig;
import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import org.json.JSONObject;

public final class AppnextInterstitialAdapter implements MediationInterstitial {

    /**
     * Package-visible so AppnextAdapter.createInterstitial() can set it without setActivity();
     * load() passes it to the AppNext constructor.
     */
    Activity activity = null;
    AdStateHolder helper = new AdStateHolder(this);
    InterstitialAdListener listener = null;
    private AppnextAdapter network = null;
    private AppnextResponse response = null;
    private Interstitial interstitial = null;
    private OnAdLoaded adLoadedCallback = new OnAdLoaded() {

        @Override
        public final void adLoaded(String placement) {
            AppnextInterstitialAdapter.this.helper.onLoaded();
        }

    };
    private OnAdError adErrorCallback = new OnAdError() {

        @Override
        public final void adError(String error) {
            // The raw AppNext error string is forwarded unchanged.
            AppnextInterstitialAdapter.this.helper.onError(error);
        }

    };
    private OnAdClicked adClickedCallback = new OnAdClicked() {

        @Override
        public final void adClicked() {
            if (AppnextInterstitialAdapter.this.listener != null) {
                AppnextInterstitialAdapter.this.listener.onAdClicked(AppnextInterstitialAdapter.this);
            }
        }

    };
    private OnAdClosed adClosedCallback = new OnAdClosed() {

        @Override
        public final void onAdClosed() {
            if (AppnextInterstitialAdapter.this.listener != null) {
                AppnextInterstitialAdapter.this.listener.onAdClosed(AppnextInterstitialAdapter.this);
            }
        }

    };

    public AppnextInterstitialAdapter(AppnextAdapter network) {
        this.network = network;
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setMediationListener(MediationListener mediationListener) {
        this.helper.mediationListener = mediationListener;
    }

    @Override
    public final void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
        this.listener = interstitialAdListener;
        // The same listener goes to the helper, which receives the load callbacks, and is kept
        // here for clicks, closes and shows.
        this.helper.interstitialListener = interstitialAdListener;
    }

    @Override
    public final void configure(JSONObject mediationResult) throws ConfigException {
        if (mediationResult == null) {
            throw new NullConfigException(this.network.getName());
        }
        this.response = new AppnextResponse(mediationResult);
    }

    @Override
    public final void setInitParams(MediationInitParams mediationInitParams) {
    }

    @Override
    public final void checkIntegration() throws MediationLoadException {
        // Checks the setup against the current activity; a failure surfaces as
        // MediationLoadException.
        InterstitialLoader loader = new InterstitialLoader(this, this.activity);
        loader.verify();
    }

    @Override
    public final boolean supportsEvent(int eventType) {
        return false;
    }

    @Override
    public final MediationSettings getSettings() {
        return this.response;
    }

    @Override
    public final void load() {
        // Needs the network configured. Unlike banners, the video length setting is not applied,
        // and the creative type uses its interstitial name, for example "managed" for MANAGED.
        AppnextConfig adnConfig = this.network.config;

        InterstitialConfig interstitialConfig = new InterstitialConfig();
        interstitialConfig.setMute(adnConfig.mute);
        interstitialConfig.setAutoPlay(adnConfig.autoPlay);
        interstitialConfig.setCreativeType(adnConfig.creativeType.apiName);
        // A new Interstitial is built on each load, using the placement id parsed by configure().
        this.interstitial = new Interstitial(this.activity, this.response.placementId, interstitialConfig);

        this.interstitial.setOnAdLoadedCallback(this.adLoadedCallback);
        this.interstitial.setOnAdErrorCallback(this.adErrorCallback);
        this.interstitial.setOnAdClickedCallback(this.adClickedCallback);
        this.interstitial.setOnAdClosedCallback(this.adClosedCallback);
        // All callbacks are registered before the load is started.
        this.interstitial.loadAd();
    }

    @Override
    public final void show() {
        // onAdShown is fired right after showAd() is called, not from an AppNext callback.
        this.interstitial.showAd();
        if (this.listener != null) {
            this.listener.onAdShown();
        }
    }

    @Override
    public final boolean isLoaded() {
        // Readiness comes from the AppNext object, not from the helper's state.
        return this.interstitial != null && this.interstitial.isAdLoaded();
    }

    @Override
    public final void destroy() {
        if (this.interstitial != null) {
            // The callbacks are detached before destroy(), and the reference is then dropped so
            // isLoaded() returns false.
            this.interstitial.setOnAdLoadedCallback(null);
            this.interstitial.setOnAdErrorCallback(null);
            this.interstitial.setOnAdClickedCallback(null);
            this.interstitial.setOnAdClosedCallback(null);

            this.interstitial.destroy();
            this.interstitial = null;
        }
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }
}
