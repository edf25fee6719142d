// Stand-in for the Mobvista SDK's MVInterstitialHandler: preload fills when the "unit_id" property is
// given (load failure otherwise); show uses the ad up, reporting it shown then closed, or a show
// failure when none is loaded.
package com.mobvista.msdk.out;

import android.content.Context;

import java.util.Map;

import standin.AdStandIn;

public final class MVInterstitialHandler {
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
    private final String unitId;
    private InterstitialListener listener;

    public MVInterstitialHandler(Context context, Map<String, Object> properties) {
        Object id = properties.get("unit_id");
        this.unitId = id == null ? null : id.toString();
    }

    public void setInterstitialListener(InterstitialListener listener) {
        this.listener = listener;
    }

    public void preload() {
        this.slot.load(AdStandIn.given(this.unitId), () -> this.listener.onInterstitialLoadSuccess(this.unitId),
                () -> this.listener.onInterstitialLoadFail("no ads available", this.unitId));
    }

    public void show() {
        boolean shown = this.slot.show(() -> {
            this.listener.onInterstitialShowSuccess(this.unitId);
            this.listener.onInterstitialClosed(this.unitId);
        });
        if (!shown) {
            AdStandIn.post(() -> this.listener.onInterstitialShowFail("no ad loaded", this.unitId));
        }
    }
}
