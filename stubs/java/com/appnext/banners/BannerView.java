// Stand-in for the Appnext SDK's BannerView: a plain "Ad" banner; loadAd fills when a placement id
// is set (onError with "No Ads" otherwise).
package com.appnext.banners;

import android.content.Context;

import com.appnext.core.AppnextError;

import standin.AdStandIn;

public class BannerView extends AdStandIn.Banner {
    private String placementId;
    private BannerListener listener;

    public BannerView(Context context) {
        super(context);
    }

    /** The stand-in banner takes the size its layout gives it. */
    public void setBannerSize(BannerSize size) {
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
    }

    public void setBannerListener(BannerListener listener) {
        this.listener = listener;
    }

    public void loadAd(BannerAdRequest request) {
        AdStandIn.post(() -> {
            if (this.listener == null) {
                return;
            }
            if (AdStandIn.given(this.placementId)) {
                this.listener.onAdLoaded(this.placementId);
            } else {
                this.listener.onError(new AppnextError("No Ads"));
            }
        });
    }

    public void destroy() {
        this.listener = null;
    }
}
