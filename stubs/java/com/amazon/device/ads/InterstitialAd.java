// Stand-in for the Amazon Mobile Ads SDK's InterstitialAd: fills when an app key is registered
// (NO_FILL otherwise); showAd uses the ad up and reports its dismissal.
package com.amazon.device.ads;

import android.app.Activity;

import standin.AdStandIn;

public final class InterstitialAd implements Ad {
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity) {
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd(AdTargetingOptions options) {
        final boolean filled = AdStandIn.given(AdRegistration.appKey);
        AdStandIn.post(() -> {
            this.ready = filled;
            if (this.listener == null) {
                return;
            }
            if (filled) {
                this.listener.onAdLoaded(this, new AdProperties());
            } else {
                this.listener.onAdFailedToLoad(this, new AdError(AdError.ErrorCode.NO_FILL, "No ad to show"));
            }
        });
        return true;
    }

    public boolean isReady() {
        return this.ready;
    }

    public boolean showAd() {
        if (!this.ready) {
            return false;
        }
        this.ready = false;
        AdStandIn.post(() -> {
            if (this.listener != null) {
                this.listener.onAdDismissed(this);
            }
        });
        return true;
    }
}
