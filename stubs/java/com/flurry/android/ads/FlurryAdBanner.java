// Stand-in for the Flurry SDK's FlurryAdBanner: fetchAd fills when an ad space is named (onError
// FETCH otherwise); displayAd puts the plain "Ad" banner in the given container.
package com.flurry.android.ads;

import android.content.Context;
import android.view.ViewGroup;

import standin.AdStandIn;

public final class FlurryAdBanner {
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
    private final ViewGroup container;
    private final String adSpace;
    private FlurryAdBannerListener listener;

    public FlurryAdBanner(Context context, ViewGroup container, String adSpace) {
        this.container = container;
        this.adSpace = adSpace;
    }

    public void setListener(FlurryAdBannerListener listener) {
        this.listener = listener;
    }

    public void fetchAd() {
        this.slot.load(AdStandIn.given(this.adSpace), () -> {
            if (this.listener != null) {
                this.listener.onFetched(this);
            }
        }, () -> {
            if (this.listener != null) {
                // The error code is always 0 in this stub, while the Flurry SDK passes the code of
                // the actual failure.
                this.listener.onError(this, FlurryAdErrorType.FETCH, 0);
            }
        });
    }

    public boolean isReady() {
        return this.slot.isLoaded();
    }

    public void displayAd() {
        if (!isReady()) {
            return;
        }
        this.container.removeAllViews();
        this.container.addView(new AdStandIn.Banner(this.container.getContext()));
        AdStandIn.post(() -> {
            if (this.listener != null) {
                this.listener.onRendered(this);
            }
        });
    }

    public void destroy() {
        this.listener = null;
        this.container.removeAllViews();
    }
}
