/*
 * Wraps an Amazon InterstitialAd for the mediation layer. NetworkAdapter hands in the activity
 * when it creates the adapter, configure builds the AdSettings, and each load creates a fresh
 * InterstitialAd with targeting options from those settings. The inner adListener sends loads and
 * failures to the shared ErrorReporter and dismissals to the interstitial callback, while show
 * reports onShown itself. The code relies on the order setActivity, configure, load, then show
 * once isLoaded is true.
 */
package com.bribetra.sdk.mediation.amazon;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.ManifestException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.interstitial.InterstitialCallback;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.util.manifest.ManifestChecker;
import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdTargetingOptions;
import com.amazon.device.ads.InterstitialAd;

import java.util.HashMap;

public final class InterstitialAdapter implements com.bribetra.sdk.mediation.interstitial.InterstitialMediationAdapter {

    private NetworkAdapter network = null;
    Activity activity = null;
    private AdSettings settings;
    private InterstitialAd interstitialAd = null;
    ErrorReporter callbackHandler = new ErrorReporter(this);
    /**
     * Separate from the reporter's mediation listener: this one receives only onShown and
     * onClosed.
     */
    InterstitialCallback listener = null;

    public InterstitialAdapter(NetworkAdapter network) {
        this.network = network;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final void checkIntegration() throws ManifestException {
        //Vérifier les déclarations requises dans le manifest de l'application
        ManifestChecker manifestAdapter = new ManifestChecker(this.network.getName(), this.activity);

        // Reads the stored activity, so setActivity must run first; the requirements registered
        // here are evaluated by the final check call.
        manifestAdapter.checkPermission("android.permission.INTERNET");

        HashMap<String, String> attributes = new HashMap<>();
        // The Amazon AdActivity must declare these configChanges values for the check to pass.
        attributes.put("android:configChanges", "keyboardHidden|orientation|screenSize");
        manifestAdapter.checkActivity("com.amazon.device.ads.AdActivity", attributes);

        manifestAdapter.check();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setMediationListener(com.bribetra.sdk.mediation.MediationListener listener) {
        this.callbackHandler.listener = listener;
    }

    @Override
    public final void setInitParams(MediationInitParams settings) {

    }

    @Override
    public final void setInterstitialAdListener(InterstitialAdListener callback) {
        this.listener = callback;
    }

    @Override
    public final void configure(org.json.JSONObject settings) throws ConfigException {
        if (settings == null) {
            throw new NullConfigException(this.network.getName());
        }

        this.settings = new AdSettings(settings);
    }

    @Override
    public final boolean supportsEvent(int eventType) {
        return false;
    }

    @Override
    public final com.bribetra.sdk.mediation.MediationSettings getSettings() {
        return this.settings;
    }

    @Override
    public final void load() {
        // configure must precede load, since the factory reads the floor price from these
        // settings.
        AdTargetingOptions targetingOptions = TargetingOptionsFactory.createTargetingOptions(this.settings);

        // Each load replaces the previous ad object, and isLoaded then follows only the newest
        // one.
        this.interstitialAd = new InterstitialAd(this.activity);
        this.interstitialAd.setListener(this.adListener);
        this.interstitialAd.loadAd(targetingOptions);
    }

    @Override
    public final void destroy() {
        if (this.interstitialAd != null) {
            // Detaching the listener stops later SDK callbacks on this ad from reaching the
            // adapter after destroy.
            this.interstitialAd.setListener(null);
        }

        this.interstitialAd = null;
    }

    @Override
    public final boolean isLoaded() {
        // Readiness is asked of the SDK object rather than tracked in a flag here.
        return this.interstitialAd != null && this.interstitialAd.isReady();
    }

    @Override
    public final void show() {
        // Needs a prior load; onShown fires as soon as showAd returns, not from an SDK callback.
        this.interstitialAd.showAd();
        this.callbackNotifyDisplayed();
    }

    private AdListener adListener = new AdListener() {

        @Override
        public final void onAdCollapsed(Ad ad) {

        }

        @Override
        public final void onAdDismissed(Ad ad) {
            // Dismissal is the only SDK event passed to the interstitial callback, as onClosed
            // with this adapter.
            InterstitialAdapter.this.callbackNotifyClosed();
        }

        @Override
        public final void onAdExpanded(Ad ad) {

        }

        @Override
        public final void onAdFailedToLoad(Ad ad, AdError adError) {
            InterstitialAdapter.this.callbackHandler.notifyError(adError);
        }

        @Override
        public final void onAdLoaded(Ad ad, AdProperties adProperties) {
            InterstitialAdapter.this.callbackHandler.notifyLoaded();
        }

    };

    private void callbackNotifyDisplayed() {

        // Both notify helpers return quietly when no interstitial callback has been set.
        if (this.listener == null) {
            return;
        }

        this.listener.onShown();
    }

    private void callbackNotifyClosed() {

        if (this.listener == null) {
            return;
        }

        this.listener.onClosed(this);
    }

}
