// Stand-in for the Amazon Mobile Ads SDK's InterstitialAd: fills when an app key is registered
// (NO_FILL otherwise); showAd uses the ad up and reports its dismissal.
package com.amazon.device.ads;

import android.app.Activity;

import standin.AdStandIn;

public final class InterstitialAd implements Ad {
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
    private AdListener listener;

    public InterstitialAd(Activity activity) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        this.slot.load(AdStandIn.given(AdRegistration.appKey), () -> {
            if (this.listener != null) {
                this.listener.onAdLoaded(this, new AdProperties());
            }
        }, () -> AdError.noFill(this, this.listener));
        return true;
    }

    public boolean isReady() {
        return this.slot.isLoaded();
    }

    public boolean showAd() {
        return this.slot.show(() -> {
            if (this.listener != null) {
                this.listener.onAdDismissed(this);
            }
        });
    }
}
