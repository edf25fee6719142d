// Stand-in for the Appnext SDK's Interstitial: loadAd fills when a placement id is given (adError
// with "No Ads" otherwise); showAd uses the ad up and reports it closed.
package com.appnext.ads.interstitial;

import android.app.Activity;

import com.appnext.core.callbacks.OnAdClicked;
import com.appnext.core.callbacks.OnAdClosed;
import com.appnext.core.callbacks.OnAdError;
import com.appnext.core.callbacks.OnAdLoaded;

import standin.AdStandIn;

public final class Interstitial {
    private final String placementId;
    private OnAdLoaded loadedCallback;
    private OnAdError errorCallback;
    private OnAdClosed closedCallback;
    private boolean loaded;

    public Interstitial(Activity activity, String placementId, InterstitialConfig config) {
        this.placementId = placementId;
    }

    public void setOnAdLoadedCallback(OnAdLoaded callback) {
        this.loadedCallback = callback;
    }

    public void setOnAdErrorCallback(OnAdError callback) {
        this.errorCallback = callback;
    }

    /** The stand-in ad takes no clicks. */
    public void setOnAdClickedCallback(OnAdClicked callback) {
    }

    public void setOnAdClosedCallback(OnAdClosed callback) {
        this.closedCallback = callback;
    }

    public void loadAd() {
        final boolean filled = AdStandIn.given(this.placementId);
        AdStandIn.post(() -> {
            this.loaded = filled;
            if (filled && this.loadedCallback != null) {
                this.loadedCallback.adLoaded(this.placementId);
            } else if (!filled && this.errorCallback != null) {
                this.errorCallback.adError("No Ads");
            }
        });
    }

    public boolean isAdLoaded() {
        return this.loaded;
    }

    public void showAd() {
        if (!this.loaded) {
            return;
        }
        this.loaded = false;
        AdStandIn.post(() -> {
            if (this.closedCallback != null) {
                this.closedCallback.onAdClosed();
            }
        });
    }

    public void destroy() {
        this.loaded = false;
    }
}
