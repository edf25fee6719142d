// Stand-in for the Flurry SDK's FlurryAdInterstitial: fetchAd fills when an ad space is named
// (onError FETCH otherwise); displayAd uses the ad up, reporting display then close.
package com.flurry.android.ads;

import android.app.Activity;

import standin.AdStandIn;

public final class FlurryAdInterstitial {
    private final String adSpace;
    private FlurryAdInterstitialListener listener;
    private boolean ready;

    public FlurryAdInterstitial(Activity activity, String adSpace) {
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdInterstitialListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        final boolean filled = AdStandIn.given(this.adSpace);
        AdStandIn.post(() -> {
            this.ready = filled;
            if (this.listener == null) {
                return;
            }
            if (filled) {
                this.listener.onFetched(this);
            } else {
                this.listener.onError(this, FlurryAdErrorType.FETCH, 0);
            }
        });
    }

    public boolean isReady() {
        return this.ready;
    }

    public void displayAd() {
        if (!this.ready) {
            return;
        }
        this.ready = false;
        AdStandIn.post(() -> {
            if (this.listener != null) {
                this.listener.onDisplay(this);
                this.listener.onClose(this);
            }
        });
    }

    public void destroy() {
        this.listener = null;
        this.ready = false;
    }
}
