// Stand-in for the myTarget SDK's InterstitialAd: load fills for a slot id other than 0 (onNoAd
// otherwise); show uses the ad up, reporting display then dismissal.
package com.my.target.ads;

import android.app.Activity;

import standin.AdStandIn;

public final class InterstitialAd {
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
    private final int slotId;
    private InterstitialAdListener listener;

    public InterstitialAd(int slotId, Activity activity) {
        this.slotId = slotId;
    }

    public void setListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void load() {
        // The fill depends only on a nonzero slot id, with no request to an ad server as the
        // myTarget SDK makes.
        this.slot.load(this.slotId != 0, () -> {
            if (this.listener != null) {
                this.listener.onLoad(this);
            }
        }, () -> {
            if (this.listener != null) {
                this.listener.onNoAd("No ad", this);
            }
        });
    }

    public void show() {
        this.slot.show(() -> {
            if (this.listener != null) {
                this.listener.onDisplay(this);
                this.listener.onDismiss(this);
            }
        });
    }

    public void destroy() {
        this.listener = null;
        this.slot.clear();
    }

    public interface InterstitialAdListener {
        void onLoad(InterstitialAd ad);

        void onNoAd(String reason, InterstitialAd ad);

        void onDisplay(InterstitialAd ad);

        void onClick(InterstitialAd ad);

        void onDismiss(InterstitialAd ad);

        void onVideoCompleted(InterstitialAd ad);
    }
}
