/*
 * Adapts a Flurry interstitial to the mediation interstitial contract. setActivity and configure
 * must come before load, which creates the Flurry interstitial and fetches an ad. show displays
 * the ad and registers application lifecycle callbacks. A close can be reported from Flurry's
 * onClose, from onVideoCompleted, or as a fallback when the Flurry fullscreen activity stops while
 * finishing. The dismissed flag keeps onClose and that fallback silent after a close has been
 * reported. destroy unregisters the callbacks and releases the ad.
 */
package com.bribetra.sdk.mediation.flurry;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.flurry.android.FlurryFullscreenTakeoverActivity;
import com.flurry.android.ads.FlurryAdErrorType;
import com.flurry.android.ads.FlurryAdInterstitial;
import com.flurry.android.ads.FlurryAdInterstitialListener;

import org.json.JSONObject;

@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public final class FlurryInterstitialAdapter implements MediationInterstitial {

    private FlurryNetwork network = null;

    Activity activity = null;
    private FlurryAdInterstitial interstitial = null;
    private FlurryAdUnitConfig adConfig = null;
    private boolean lifecycleRegistered = false;
    /**
     * Only ever set to true in this class, by onClose or onVideoCompleted. After either one, later
     * close paths stay silent for this adapter.
     */
    boolean dismissed = false;

    BannerState state = null;

    InterstitialAdListener listener = null;

    public FlurryInterstitialAdapter(FlurryNetwork network) {
        this.network = network;

        this.state = new BannerState(this);
    }

    @Override
    public void checkIntegration() throws MediationLoadException {
        // Passes the activity as it is at this moment, so setActivity should be called first. Any
        // MediationLoadException from the loader reaches the caller.
        new FlurryInterstitialLoader(this, this.activity).load();
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setMediationListener(MediationListener adListener) {
        this.state.adListener = adListener;
    }

    @Override
    public void setInitParams(MediationInitParams mediationInitParams) {

    }

    @Override
    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.state.interstitialListener = listener;
        this.listener = listener;
    }

    @Override
    public void configure(JSONObject config) throws ConfigException {
        this.adConfig = new FlurryAdUnitConfig(config);
    }

    @Override
    public boolean supportsEvent(int eventType) {
        return false;
    }

    @Override
    public MediationSettings getSettings() {
        return this.adConfig;
    }

    @Override
    public void load() {
        // Needs setActivity and configure first. Both activity and adConfig are used directly
        // here.
        this.interstitial = new FlurryAdInterstitial(this.activity, this.adConfig.adUnitId);

        this.interstitial.setListener(this.interstitialListener);
        this.interstitial.fetchAd();
    }

    @Override
    public void show() {
        // Recorded so that destroy knows to unregister the callbacks. interstitial is only created
        // by load, so show must follow load.
        this.lifecycleRegistered = true;
        this.state.displayStarted = true;
        this.interstitial.displayAd();
        // Watches activities across the whole application so the fallback below can notice the
        // Flurry fullscreen activity finishing.
        this.activity.getApplication().registerActivityLifecycleCallbacks(this.lifecycleCallbacks);
    }

    @Override
    public boolean isLoaded() {
        return this.interstitial != null && this.interstitial.isReady();
    }

    @Override
    public void destroy() {
        // Unregisters only after a show, because nothing is registered before that.
        if (this.lifecycleRegistered) {
            this.activity.getApplication().unregisterActivityLifecycleCallbacks(this.lifecycleCallbacks);
        }
        if (this.interstitial != null) {
            this.interstitial.destroy();
        }
        this.lifecycleRegistered = false;
        this.interstitial = null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    /**
     * Only onActivityStopped does anything. The other methods are required by the interface.
     */
    private final Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {
            // Reports the close when the Flurry fullscreen activity finishes without a close event
            if (activity instanceof FlurryFullscreenTakeoverActivity
                    && activity.isFinishing()) {
                // Checks dismissed so a close already reported by onClose or onVideoCompleted is
                // not sent again.
                if (!FlurryInterstitialAdapter.this.dismissed) {
                    // Unlike the Flurry callbacks, this path tolerates a missing interstitial
                    // listener.
                    if (FlurryInterstitialAdapter.this.listener != null) {
                        FlurryInterstitialAdapter.this.listener.onAdClosed(FlurryInterstitialAdapter.this);
                    }
                }
            }
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    /**
     * Fetch, render and error events go to the mediation listener in state. Close, click and
     * completion events go to the interstitial listener, which must be set before the ad is shown.
     */
    private FlurryAdInterstitialListener interstitialListener = new FlurryAdInterstitialListener() {

        @Override
        public void onFetched(FlurryAdInterstitial adInterstitial) {
            FlurryInterstitialAdapter.this.state.adListener.onFetched(FlurryInterstitialAdapter.this);
        }

        @Override
        public void onRendered(FlurryAdInterstitial adInterstitial) {
            FlurryInterstitialAdapter.this.state.adListener.onRendered(FlurryInterstitialAdapter.this);
        }

        @Override
        public void onDisplay(FlurryAdInterstitial adInterstitial) {
            // Ignored
        }

        @Override
        public void onClose(FlurryAdInterstitial adInterstitial) {
            // Skipped when onVideoCompleted already reported the close. Set before notifying, so a
            // stop of the fullscreen activity afterwards does not repeat the close.
            if (!FlurryInterstitialAdapter.this.dismissed) {
                FlurryInterstitialAdapter.this.dismissed = true;

                FlurryInterstitialAdapter.this.listener.onAdClosed(FlurryInterstitialAdapter.this);
            }
        }

        @Override
        public void onAppExit(FlurryAdInterstitial adInterstitial) {
            // Ignored
        }

        @Override
        public void onClicked(FlurryAdInterstitial adInterstitial) {
            FlurryInterstitialAdapter.this.listener.onAdClicked(FlurryInterstitialAdapter.this);
        }

        @Override
        public void onVideoCompleted(FlurryAdInterstitial nativeAd) {
            // A finished video counts as the end of the ad. Completion is reported first, then the
            // close, and then onClose and the lifecycle fallback are suppressed.
            FlurryInterstitialAdapter.this.listener.onAdCompleted(FlurryInterstitialAdapter.this);
            FlurryInterstitialAdapter.this.listener.onAdClosed(FlurryInterstitialAdapter.this);
            FlurryInterstitialAdapter.this.dismissed = true;
        }

        @Override
        public void onError(FlurryAdInterstitial adInterstitial, FlurryAdErrorType adError, int errorCode) {
            // Only the numeric code is forwarded; the Flurry error type is dropped.
            FlurryInterstitialAdapter.this.state.adListener.onError(FlurryInterstitialAdapter.this, errorCode);
        }

    };

}
