// Stand-in for the AerServ SDK's AerServConfig: the placement id and event listener an AerServ ad
// loads with. The caching, refresh, back-button and header-bidding options have no effect on the
// stand-in ads.
package com.aerserv.sdk;

import android.content.Context;

import java.util.Arrays;

import standin.AdStandIn;

public final class AerServConfig {
    private final String placementId;
    private AerServEventListener listener;

    public AerServConfig(Context context, String placementId) {
        this.placementId = placementId;
    }

    public AerServConfig setPrecache(boolean precache) {
        return this;
    }

    public AerServConfig setPreload(boolean preload) {
        return this;
    }

    public AerServConfig setRefreshInterval(int seconds) {
        return this;
    }

    public AerServConfig enableBackButton(boolean enabled) {
        return this;
    }

    public AerServConfig setBackButtonTimeout(int seconds) {
        return this;
    }

    public AerServConfig setUseHeaderBidding(boolean useHeaderBidding) {
        return this;
    }

    public AerServConfig setEventListener(AerServEventListener listener) {
        this.listener = listener;
        return this;
    }

    /** Loads the ad: PRELOAD_READY when a placement id is given, else AD_FAILED with no fill. */
    void load() {
        if (AdStandIn.given(this.placementId)) {
            send(AerServEvent.PRELOAD_READY);
        } else {
            send(AerServEvent.AD_FAILED, "No ad available for this request.");
        }
    }

    /** Posts the event to the listener; a killed ad (listener dropped) gets none. */
    void send(AerServEvent event, Object... args) {
        AdStandIn.post(() -> {
            if (this.listener != null) {
                this.listener.onAerServEvent(event, Arrays.asList(args));
            }
        });
    }

    void kill() {
        this.listener = null;
    }
}
