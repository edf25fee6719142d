// Stand-in for the Flurry SDK's FlurryAdInterstitial: fetchAd fills when an ad space is named
// (onError FETCH otherwise); displayAd uses the ad up, reporting display then close.
package com.flurry.android.ads;

import android.app.Activity;

import standin.AdStandIn;

public final class FlurryAdInterstitial {
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
    private final String adSpace;
    private FlurryAdInterstitialListener listener;

    public FlurryAdInterstitial(Activity activity, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        this.slot.load(AdStandIn.given(this.adSpace), () -> {
            if (this.listener != null) {
                this.listener.onFetched(this);
            }
        }, () -> {
            if (this.listener != null) {
                this.listener.onError(this, FlurryAdErrorType.FETCH, 0);
            }
        });
    }

    public boolean isReady() {
        return this.slot.isLoaded();
    }

    public void displayAd() {
        this.slot.show(() -> {
            if (this.listener != null) {
                this.listener.onDisplay(this);
                this.listener.onClose(this);
            }
        });
    }

    public void destroy() {
        this.listener = null;
        this.slot.clear();
    }
}
