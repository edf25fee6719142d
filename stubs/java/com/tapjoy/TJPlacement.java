// Stand-in for the Tapjoy SDK's TJPlacement: requestContent fails before connect; otherwise the
// request succeeds, with content (then ready) when the placement is named and none when not;
// showContent uses the content up, reporting it shown then dismissed.
package com.tapjoy;

import standin.AdStandIn;

public final class TJPlacement {
    private final String name;
    private final TJPlacementListener listener;
    private boolean available;
    private boolean ready;

    TJPlacement(String name, TJPlacementListener listener) {
        this.name = name;
        this.listener = listener;
    }

    /** Mediation name and adapter version only label requests; the stand-in has no use for them. */
    public void setMediationName(String mediationName) {
    }

    public void setAdapterVersion(String adapterVersion) {
    }

    /** The stand-in content has no video. */
    public void setVideoListener(TJPlacementVideoListener videoListener) {
    }

    public void requestContent() {
        AdStandIn.post(() -> {
            if (!Tapjoy.connected) {
                this.listener.onRequestFailure(this, new TJError(-1, "SDK not connected"));
                return;
            }
            this.available = AdStandIn.given(this.name);
            this.listener.onRequestSuccess(this);
            if (this.available) {
                this.ready = true;
                this.listener.onContentReady(this);
            }
        });
    }

    public boolean isContentAvailable() {
        return this.available;
    }

    public boolean isContentReady() {
        return this.ready;
    }

    public void showContent() {
        if (!this.ready) {
            return;
        }
        this.ready = false;
        this.available = false;
        AdStandIn.post(() -> {
            this.listener.onContentShow(this);
            this.listener.onContentDismiss(this);
        });
    }
}
