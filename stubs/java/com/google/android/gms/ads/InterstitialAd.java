// Stand-in for Google Mobile Ads' InterstitialAd (pre-v20 API): loadAd fills when an ad unit id is
// set (ERROR_CODE_NO_FILL otherwise); show reports opened then closed and uses the ad up.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdStandIn;

public final class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean filled = AdStandIn.given(this.adUnitId);
        AdStandIn.post(() -> {
            this.loaded = filled;
            if (this.listener == null) {
                return;
            }
            if (filled) {
                this.listener.onAdLoaded();
            } else {
                this.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    public void show() {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        AdStandIn.post(() -> {
            if (this.listener != null) {
                this.listener.onAdOpened();
                this.listener.onAdClosed();
            }
        });
    }
}
