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
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
    private final String placementId;
    private OnAdLoaded loadedCallback;
    private OnAdError errorCallback;
    private OnAdClosed closedCallback;

    /**
     * The activity and the config are ignored in this stub, while the Appnext SDK applies the
     * config's settings to the ad it loads.
     */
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
        this.slot.load(AdStandIn.given(this.placementId), () -> {
            if (this.loadedCallback != null) {
                this.loadedCallback.adLoaded(this.placementId);
            }
        }, () -> {
            if (this.errorCallback != null) {
                this.errorCallback.adError("No Ads");
            }
        });
    }

    public boolean isAdLoaded() {
        return this.slot.isLoaded();
    }

    public void showAd() {
        this.slot.show(() -> {
            if (this.closedCallback != null) {
                this.closedCallback.onAdClosed();
            }
        });
    }

    public void destroy() {
        this.slot.clear();
    }
}
