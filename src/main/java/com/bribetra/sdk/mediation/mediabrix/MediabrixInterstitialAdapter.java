/*
 * Drives a MediaBrix interstitial through the shared singleton event listener and session counter.
 * configure() records the placement id on the event listener, and the listener setters register
 * this adapter's wrappers there. load() retains a session and asks the shared initializer to run
 * loadRequest once the SDK has started. Load results come back through internalListener, which
 * updates loaded. show() launches MediabrixActivity for the placement, and destroy() releases the
 * session and clears only those listener slots that still hold this adapter's values.
 */
package com.bribetra.sdk.mediation.mediabrix;

import android.app.Activity;
import android.content.Intent;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.model.adtype.AdType;
import com.bribetra.sdk.util.IntentHelper;
import com.mediabrix.android.api.MediabrixAPI;

import org.json.JSONObject;

/**
 * Interstitial adapter of Mediabrix
 */
public final class MediabrixInterstitialAdapter implements InterstitialAdapter {

    private MediabrixAdapter config;
    private MediabrixInitializer initializer;
    private MediabrixSession sessionCounter;

    Activity activity;
    boolean loaded;
    private boolean started;
    /**
     * Set the first time loadRequest runs and not reset here, so the SDK load call happens at most
     * once per adapter.
     */
    boolean readyForLoad;
    MediabrixPlacement placement;
    AdLoadListener listener;
    private InterstitialAdapterListener adapterListener;
    private MediabrixInitializer.ReadyCallback loadRequest;
    /**
     * Registered on the event listener in place of the mediation listener, so loaded is updated
     * before the outer listener hears the result.
     */
    private final AdLoadListener internalListener = new AdLoadListener() {
        @Override
        public final void onAdLoaded() {
            MediabrixInterstitialAdapter.this.loaded = true;
            if (MediabrixInterstitialAdapter.this.listener != null) {
                MediabrixInterstitialAdapter.this.listener.onAdLoaded();
            }
        }

        @Override
        public final void onAdLoadFailed(MediationError error) {
            MediabrixInterstitialAdapter.this.loaded = false;
            if (MediabrixInterstitialAdapter.this.listener != null) {
                MediabrixInterstitialAdapter.this.listener.onAdLoadFailed(error);
            }
        }
    };

    public MediabrixInterstitialAdapter(MediabrixAdapter config) {
        this.config = null;
        this.initializer = null;
        this.sessionCounter = null;

        this.activity = null;
        this.loaded = false;
        this.started = false;
        this.readyForLoad = false;

        this.placement = null;
        this.listener = null;
        this.adapterListener = null;

        this.loadRequest = new MediabrixInitializer.ReadyCallback() {
            @Override
            public final void onReady() {
                if (!readyForLoad) {
                    readyForLoad = true;
                    // Runs under the initializer's lock, called from either whenReady() or
                    // onStarted(); the result arrives later through the event listener's onAdReady
                    // or onAdUnavailable.
                    MediabrixAPI.getInstance().load(activity, placement.placementId, null);
                }
            }
        };

        this.config = config;
        this.initializer = config.getInitializer();
        this.sessionCounter = MediabrixSession.getInstance();
    }

    @Override
    public final void checkIntegration() {
        (new MediabrixIntegrationChecker(this, this.activity)).check();
    }

    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void setMediationListener(MediationListener listener) {
        this.listener = listener;
        // Only the internal wrapper is registered, and it overwrites any other adapter's listener
        // in the shared slot.
        MediabrixEventListener.getInstance().interstitialListener = this.internalListener;
    }

    @Override
    public final void setInitParams(MediationInitParams settings) {
    }

    @Override
    public final void setInterstitialAdListener(InterstitialAdListener listener) {
        this.adapterListener = listener;
        MediabrixEventListener.getInstance().interstitialCallback = this.adapterListener;
    }

    @Override
    public final void configure(JSONObject data) throws ConfigException {
        this.placement = new MediabrixPlacement(data);
        // Overwrites the shared interstitial id, so events are matched to the most recently
        // configured placement.
        MediabrixEventListener.getInstance().interstitialId = this.placement.placementId;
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
        // A session is retained only when the first load starts; destroy() releases it only if
        // started is true.
        if (!this.started) {
            this.sessionCounter.retain(this.activity);
        }
        this.started = true;

        // If the SDK has already started, this loads immediately; otherwise the load waits in the
        // initializer's queue.
        this.initializer.whenReady(this.loadRequest);
    }

    @Override
    public final void show() {
        Intent displayIntent = new Intent(this.activity, MediabrixActivity.class);
        // Requires activity and placement; the ad type code and the placement id travel as intent
        // extras under "at" and "t".
        displayIntent.putExtra("at", AdType.INTERSTITIAL.code);
        displayIntent.putExtra("t", this.placement.placementId);

        (new IntentHelper(this.activity)).prepare(displayIntent);
        this.activity.startActivity(displayIntent);
    }

    @Override
    public final boolean isLoaded() {
        // Only the internal listener sets this, so it reflects the last result reported for the
        // shared interstitial id.
        return this.loaded;
    }

    @Override
    public final void destroy() {
        this.loaded = false;
        // Balances the single retain done by the first load().
        if (this.started) {
            this.sessionCounter.release(this.activity);
        }

        MediabrixEventListener eventListener = MediabrixEventListener.getInstance();
        // Null if configure() never ran or threw, as placement is then null.
        String placementId = this.placement != null ? this.placement.placementId : null;
        AdLoadListener listener = this.internalListener;
        InterstitialAdapterListener callback = this.adapterListener;

        // Each shared slot is cleared only if it still holds this adapter's value, so destroying
        // an older adapter leaves a newer one's registration intact.
        if (this == eventListener.interstitialAdapter) {
            eventListener.interstitialAdapter = null;
        }

        // Compared by reference; configure() stored this same string object from placement, so the
        // check matches this adapter's own registration.
        if (placementId == eventListener.interstitialId) {
            eventListener.interstitialId = null;
        }

        if (listener == eventListener.interstitialListener) {
            eventListener.interstitialListener = null;
        }

        if (callback == eventListener.interstitialCallback) {
            eventListener.interstitialCallback = null;
        }

        // Withdraws a load that is still queued, so it does not fire after destruction.
        this.initializer.cancel(this.loadRequest);
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.config;
    }

}
