// Stand-in for the Mobvista SDK's MVInterstitialHandler: preload fills when the "unit_id" property is
// given (load failure otherwise); show uses the ad up, reporting it shown then closed, or a show
// failure when none is loaded.
package com.mobvista.msdk.out;

import android.content.Context;

import java.util.Map;

import standin.AdStandIn;

public final class MVInterstitialHandler {
    private final String unitId;
    private InterstitialListener listener;
    private boolean loaded;

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
        Object id = properties.get("unit_id");
        this.unitId = id == null ? null : id.toString();
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        AdStandIn.post(() -> {
            this.loaded = AdStandIn.given(this.unitId);
            if (this.loaded) {
                this.listener.onInterstitialLoadSuccess(this.unitId);
            } else {
                this.listener.onInterstitialLoadFail("no ads available", this.unitId);
            }
        });
    }

    public void show() {
        final boolean shown = this.loaded;
        this.loaded = false;
        AdStandIn.post(() -> {
            if (shown) {
                this.listener.onInterstitialShowSuccess(this.unitId);
                this.listener.onInterstitialClosed(this.unitId);
            } else {
                this.listener.onInterstitialShowFail("no ad loaded", this.unitId);
            }
        });
    }
}
