// Stand-in for the InMobi SDK's InMobiInterstitial: load succeeds for a placement id above 0 and
// fails otherwise; show uses the ad up and reports its dismissal.
package com.inmobi.ads;

import android.app.Activity;

import standin.AdStandIn;

public final class InMobiInterstitial {
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
    private final long placementId;
    private final InterstitialAdListener listener;

    public InMobiInterstitial(Activity activity, long placementId, InterstitialAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        this.slot.load(this.placementId > 0, () -> this.listener.onAdLoadSucceeded(this),
                () -> this.listener.onAdLoadFailed(this, new InMobiAdRequestStatus()));
    }

    public boolean isReady() {
        return this.slot.isLoaded();
    }

    public void show() {
        this.slot.show(() -> this.listener.onAdDismissed(this));
    }

    public abstract static class InterstitialAdListener {
        public void onAdLoadSucceeded(InMobiInterstitial ad) {
        }

        public void onAdLoadFailed(InMobiInterstitial ad, InMobiAdRequestStatus status) {
        }

        public void onAdDismissed(InMobiInterstitial ad) {
        }
    }
}
