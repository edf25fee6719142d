/*
 * Adapts an InMobi interstitial to the mediation layer. The activity is set by the network or by
 * setActivity(), and configure() supplies the placement id. load() creates a new
 * InMobiInterstitial wired to one shared anonymous listener, which forwards load results to the
 * mediation listener in holder and forwards dismissal to the interstitial ad listener. show() and
 * isLoaded() then act on the most recent interstitial, and destroy() only drops the reference.
 */
package com.bribetra.sdk.mediation.inmobi;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.util.manifest.ManifestChecker;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.InMobiAdRequestStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class InMobiInterstitialAdapter implements InterstitialAdapter {

    Activity activity;
    private InMobiPlacement placement;
    private InMobiInterstitial interstitial;
    BannerAdapterHolder holder;
    InterstitialAdapterListener loadListener;
    private InMobiInterstitial.InterstitialAdListener interstitialListener;
    private InMobiAdapter provider;

    public InMobiInterstitialAdapter(InMobiAdapter provider) {
        this.activity = null;
        this.placement = null;
        this.interstitial = null;
        // The banner-named holder serves here only as a slot for the mediation listener.
        this.holder = new BannerAdapterHolder(this);
        this.loadListener = null;
        this.interstitialListener = new InMobiInterstitial.InterstitialAdListener() {
            @Override
            public void onAdLoadSucceeded(InMobiInterstitial ad) {
                if (InMobiInterstitialAdapter.this.holder.listener != null) {
                    InMobiInterstitialAdapter.this.holder.listener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
                if (InMobiInterstitialAdapter.this.holder.listener != null) {
                    // Every failure becomes UNKNOWN; the status argument is ignored.
                    InMobiInterstitialAdapter.this.holder.listener.onAdLoadFailed(new MediationError(
                            InMobiInterstitialAdapter.this, MediationError.ErrorCode.UNKNOWN));
                }
            }

            @Override
            public void onAdDismissed(InMobiInterstitial ad) {
                // Dismissal is the only event reported to the interstitial ad listener, as
                // onAdClosed with this adapter.
                if (InMobiInterstitialAdapter.this.loadListener != null) {
                    InMobiInterstitialAdapter.this.loadListener.onAdClosed(InMobiInterstitialAdapter.this);
                }
            }
        };
        this.provider = provider;
    }

    @Override
    public final void checkIntegration() throws MediationLoadException {
        // Needs activity to be set first; the checker collects the required permissions and the
        // attributes expected on InMobi's ad activity, and the method's signature allows
        // MediationLoadException to propagate from these checks.
        ManifestChecker permissions = new ManifestChecker("InMobi", this.activity);
        permissions.checkPermission("android.permission.INTERNET");
        permissions.checkPermission("android.permission.ACCESS_NETWORK_STATE");
        Map<String, String> activityAttributes = new HashMap<String, String>();
        activityAttributes.put(
            "android:configChanges",
            "keyboardHidden|orientation|keyboard|smallestScreenSize|screenSize"
        );
        activityAttributes.put(
            "android:theme",
            "@android:style/Theme.Translucent.NoTitleBar"
        );
        activityAttributes.put(
            "android:hardwareAccelerated",
            "true"
        );
        permissions.checkActivity(
            "com.inmobi.rendering.InMobiAdActivity",
            activityAttributes
        );
        permissions.check();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setMediationListener(MediationListener listener) {
        this.holder.listener = listener;
    }

    @Override
    public final void setInitParams(MediationInitParams settings) {
    }

    @Override
    public final void setInterstitialAdListener(InterstitialAdListener listener) {
        this.loadListener = listener;
    }

    @Override
    public final void configure(JSONObject data) throws ConfigException {
        if (data == null) {
            throw new NullConfigException(this.provider.getName());
        }
        this.placement = new InMobiPlacement(data);
    }

    @Override
    public final boolean supportsEvent(int eventType) {
        return false;
    }

    @Override
    public final MediationSettings getSettings() {
        return this.placement;
    }

    @Override
    public final void load() {
        // Requires activity and a successful configure(); each call builds a new interstitial, so
        // isLoaded() and show() refer only to the latest one.
        this.interstitial = new InMobiInterstitial(
            this.activity,
            this.placement.placementId,
            this.interstitialListener
        );
        this.interstitial.load();
    }

    @Override
    public final void show() {
        // Throws NullPointerException if load() has not run or destroy() has cleared the
        // interstitial.
        this.interstitial.show();
    }

    @Override
    public final boolean isLoaded() {
        // Readiness comes from the InMobi object itself, not from the load callback.
        return this.interstitial != null && this.interstitial.isReady();
    }

    @Override
    public final void destroy() {
        // Listeners are left in place; only the interstitial reference is dropped, so isLoaded()
        // becomes false.
        this.interstitial = null;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.provider;
    }

}
