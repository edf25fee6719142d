// Stand-in for Google Mobile Ads' InterstitialAd (pre-v20 API): loadAd fills when an ad unit id is
// set (ERROR_CODE_NO_FILL otherwise); show reports opened then closed and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdStandIn;

public final class InterstitialAd {
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
    private String adUnitId;
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // No unit id gives no fill here; the real one throws.
        AdRequest.load(this.slot, this.adUnitId, () -> this.listener);
    }

    public boolean isLoaded() {
        return this.slot.isLoaded();
    }

    public void show() {
        this.slot.show(() -> {
            if (this.listener != null) {
                this.listener.onAdOpened();
                this.listener.onAdClosed();
            }
        });
    }
}
