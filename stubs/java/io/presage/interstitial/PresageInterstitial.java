// Stand-in for the Ogury (Presage) SDK's PresageInterstitial: load fills when its ad unit (or, with
// none, the SDK's API key) is given, reporting available then loaded (not available otherwise); show
// uses the ad up, reporting it displayed then closed.
package io.presage.interstitial;

import android.app.Activity;

import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;

import standin.AdStandIn;

public final class PresageInterstitial {
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
    private final AdConfig config;
    private PresageInterstitialCallback callback;

    public PresageInterstitial(Activity activity) {
        this(activity, null);
    }

    public PresageInterstitial(Activity activity, AdConfig config) {
        this.config = config;
    }

    public void setInterstitialCallback(PresageInterstitialCallback callback) {
        this.callback = callback;
    }

    public void load() {
        this.slot.load(AdStandIn.given(this.config != null ? this.config.getAdUnitId() : PresageSdk.getApiKey()), () -> {
            if (this.callback != null) {
                this.callback.onAdAvailable();
                this.callback.onAdLoaded();
            }
        }, () -> {
            if (this.callback != null) {
                this.callback.onAdNotAvailable();
            }
        });
    }

    public boolean isLoaded() {
        return this.slot.isLoaded();
    }

    public void show() {
        this.slot.show(() -> {
            if (this.callback != null) {
                this.callback.onAdDisplayed();
                this.callback.onAdClosed();
            }
        });
    }
}
