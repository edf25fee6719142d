// Stand-in for the InMobi SDK's InMobiInterstitial: load succeeds for a placement id above 0 and
// fails otherwise; show uses the ad up and reports its dismissal.
package com.inmobi.ads;

import android.app.Activity;

import standin.AdStandIn;

public final class InMobiInterstitial {
    private final long placementId;
    private final InterstitialAdListener listener;
    private boolean ready;

    public InMobiInterstitial(Activity activity, long placementId, InterstitialAdListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void load() {
        AdStandIn.post(() -> {
            this.ready = this.placementId > 0;
            if (this.ready) {
                this.listener.onAdLoadSucceeded(this);
            } else {
                this.listener.onAdLoadFailed(this, new InMobiAdRequestStatus());
            }
        });
    }

    public boolean isReady() {
        return this.ready;
    }

    public void show() {
        if (!this.ready) {
            return;
        }
        this.ready = false;
        AdStandIn.post(() -> this.listener.onAdDismissed(this));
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
