/*
 * Turns Vungle SDK load and play callbacks for one placement into the generic events of
 * AdEventListenerHelper. Each callback compares the incoming id with placementId, which
 * VungleAd.configure sets, and drops events for other placements, because the helper fans every
 * SDK load event out to all ready listeners. Any throwable raised inside a callback is caught and
 * reported, so it does not propagate back into the SDK's caller.
 */
package com.bribetra.sdk.mediation.vungle;

import com.bribetra.sdk.mediation.AdEventListenerHelper;
import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.util.ErrorReporter;
import com.bribetra.sdk.util.ErrorLogger;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;

public final class VungleAdEventListener extends AdEventListenerHelper {

    public final LoadAdCallback loadCallback = new LoadAdCallback() {
        @Override
        public void onAdLoad(String id) {
            try {
                // The check is id.equals(placementId), so a null id throws and lands in the catch,
                // while a null placementId simply never matches.
                if (id.equals(VungleAdEventListener.this.placementId)) {
                    VungleAdEventListener.this.onAdLoaded();
                }
            } catch (Throwable e) {
                ErrorLogger.error("VungleAdEventListenerHelper.LoadAdCallback.onAdLoad", e);
                ErrorReporter.report("VungleAdEventListenerHelper.LoadAdCallback.onAdLoad", e);
            }
        }

        @Override
        public void onError(String id, Throwable error) {
            try {
                if (id.equals(VungleAdEventListener.this.placementId)) {
                    // Every load failure is mapped to NO_MORE_INVENTORY whatever the SDK's error
                    // was; the SDK throwable is passed along in the MediationError.
                    VungleAdEventListener.this.onAdLoadFailed(new MediationError(VungleAdEventListener.this.ad, MediationError.ErrorType.NO_MORE_INVENTORY, error));
                }
            } catch (Throwable e) {
                ErrorLogger.error("VungleAdEventListenerHelper.LoadAdCallback.onError", e);
                ErrorReporter.report("VungleAdEventListenerHelper.LoadAdCallback.onError", e);
            }
        }
    };

    public final PlayAdCallback playCallback = new PlayAdCallback() {
        @Override
        public void onAdEnd(String id, boolean completedView, boolean isCTAClicked) {
            try {
                if (id.equals(VungleAdEventListener.this.placementId)) {
                    // Order is fixed: a click is reported before close and the reward after close.
                    // For example, completedView true and isCTAClicked true gives onAdClicked,
                    // then onAdClosed, then onRewarded.
                    if (isCTAClicked) {
                        VungleAdEventListener.this.onAdClicked();
                    }

                    VungleAdEventListener.this.onAdClosed();

                    if (completedView) {
                        VungleAdEventListener.this.onRewarded();
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.error("VungleAdEventListenerHelper.PlayAdCallback.onAdEnd", e);
                ErrorReporter.report("VungleAdEventListenerHelper.PlayAdCallback.onAdEnd", e);
            }
        }

        @Override
        public void onAdStart(String id) {
            try {
                if (id.equals(VungleAdEventListener.this.placementId)) {
                    // Fires when playback starts for this placement; start events for other
                    // placement ids are ignored.
                    VungleAdEventListener.this.onAdShown();
                }
            } catch (Throwable e) {
                ErrorLogger.error("VungleAdEventListenerHelper.PlayAdCallback.onAdStart", e);
                ErrorReporter.report("VungleAdEventListenerHelper.PlayAdCallback.onAdStart", e);
            }
        }

        @Override
        public void onError(String id, Throwable error) {
            try {
                if (id.equals(VungleAdEventListener.this.placementId)) {
                    // Play-side errors go to onAdShowFailed as NETWORK failures, separate from the
                    // load-side mapping above.
                    VungleAdEventListener.this.onAdShowFailed(new MediationError(VungleAdEventListener.this.ad, MediationError.ErrorType.NETWORK, error));
                }
            } catch (Throwable e) {
                ErrorLogger.error("VungleAdEventListenerHelper.PlayAdCallback.onError", e);
                ErrorReporter.report("VungleAdEventListenerHelper.PlayAdCallback.onError", e);
            }
        }
    };

    /**
     * The owning ad is handed to the base helper, which the event methods above rely on.
     */
    public VungleAdEventListener(MediationAd mediationAdapter) {
        super(mediationAdapter);
    }

}
