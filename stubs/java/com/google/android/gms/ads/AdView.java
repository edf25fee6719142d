// Stand-in for Google Mobile Ads' AdView (pre-v20 API): a plain "Ad" banner; loadAd fills when an ad
// unit id is set and fails with ERROR_CODE_NO_FILL otherwise.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdStandIn;

public class AdView extends AdStandIn.Banner {
    private String adUnitId;
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        setMinHeight(adSize.getHeightInPixels(getContext()));
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        final boolean filled = AdStandIn.given(this.adUnitId);
        AdStandIn.post(() -> {
            if (this.listener == null) {
                return;
            }
            if (filled) {
                this.listener.onAdLoaded();
            } else {
                this.listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public void destroy() {
        this.listener = null;
    }
}
