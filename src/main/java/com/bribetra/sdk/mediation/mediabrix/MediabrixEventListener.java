/*
 * Single process-wide receiver for MediaBrix SDK events, routing them to whichever adapters and
 * listeners are currently registered in its package-visible fields. SDK callbacks arrive with an
 * ad id, which is matched against the stored interstitial and rewarded ids before the matching
 * listener is notified. The start event goes to the initializer through eventTarget. The
 * interstitial adapter writes its fields when it is set up and clears them on destroy.
 */
package com.bribetra.sdk.mediation.mediabrix;

import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterListener;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapter;
import com.bribetra.sdk.mediation.rewarded.RewardedAdapterListener;
import com.bribetra.sdk.util.ErrorReporter;
import com.mediabrix.android.api.IAdEventsListener;

import java.util.HashSet;
import java.util.Set;

public class MediabrixEventListener implements IAdEventsListener {

    /**
     * volatile makes the double-checked locking in getInstance() publish a fully constructed
     * instance.
     */
    private static volatile MediabrixEventListener instance = null;

    InterstitialAdapter interstitialAdapter;
    RewardedAdapter incentiveAdapter;

    String interstitialId;
    String incentiveId;

    AdLoadListener interstitialListener;
    AdLoadListener incentiveListener;

    InterstitialAdapterListener interstitialCallback;
    RewardedAdapterListener incentiveCallback;

    MediabrixEventListener.AdapterCallback eventTarget;
    /**
     * Guarded by synchronizing on the set itself while it is iterated.
     */
    Set<ClosedCallback> closeCallbacks;

    private MediabrixEventListener() {
        this.interstitialAdapter = null;
        this.incentiveAdapter = null;

        this.incentiveId = null;
        this.interstitialId = null;

        this.interstitialListener = null;
        this.incentiveListener = null;

        this.interstitialCallback = null;
        this.incentiveCallback = null;

        this.eventTarget = null;
        this.closeCallbacks = new HashSet<ClosedCallback>();
    }

    public static MediabrixEventListener getInstance() {
        if (instance == null) {
            synchronized (MediabrixEventListener.class) {
                if (instance == null) {
                    instance = new MediabrixEventListener();
                }
            }
        }
        return instance;
    }

    public void notifyAdClosed(String adId) {
        try {
            // Matching uses String.equals, so an equal id string still selects the stored adapter;
            // an id that matches neither slot skips both callbacks.
            if (this.interstitialId != null && this.interstitialId.equals(adId)) {

                if (this.interstitialCallback != null) {
                    this.interstitialCallback.onAdClosed(this.interstitialAdapter);
                }
            }
            if (this.incentiveId != null && this.incentiveId.equals(adId)) {

                if (this.incentiveCallback != null) {
                    this.incentiveCallback.onAdClosed(this.incentiveAdapter);
                }
            }

            // Notify close listener
            synchronized (this.closeCallbacks) {
                for (ClosedCallback cb : this.closeCallbacks) {
                    cb.onClosed();
                }
            }
        } catch (Throwable t) {
            (new Object[1])[0] = t;
            ErrorReporter.report("MediaBrixEventListenerAdapter.onAdClosed", t);
        }
    }

    @Override
    public void onStarted(String status) {
        if (this.eventTarget != null) {
            this.eventTarget.onStarted();
        }
    }

    @Override
    public void onAdReady(String adId) {
        // Only the interstitial slot is checked, so a ready event for the rewarded id notifies no
        // one here.
        if (this.interstitialId != null && this.interstitialId.equals(adId)
                && this.interstitialListener != null) {
            this.interstitialListener.onAdLoaded();
        }
    }

    @Override
    public void onAdUnavailable(String adId) {
        if (this.interstitialId != null && this.interstitialId.equals(adId)
                && this.interstitialListener != null) {
            // Unavailability is reported as NO_MORE_INVENTORY and attributed to the stored
            // interstitial adapter.
            this.interstitialListener.onAdLoadFailed(new MediationError(
                    this.interstitialAdapter, MediationError.ErrorCode.NO_MORE_INVENTORY));
        }
    }

    @Override
    public void onAdClosed(String adId) {
        this.notifyAdClosed(adId);
    }

    public interface AdapterCallback {
        void onStarted();
    }

    public interface ClosedCallback {
        void onClosed();
    }

}
