// Stand-in for Google Mobile Ads' AdView (pre-v20 API): a plain "Ad" banner; loadAd fills when an ad
// unit id is set and fails with ERROR_CODE_NO_FILL otherwise.
package com.google.android.gms.ads;

import android.content.Context;

import standin.AdStandIn;

public class AdView extends AdStandIn.Banner {
    private final AdStandIn.Slot slot = new AdStandIn.Slot();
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
        // No unit id gives no fill here; the real one throws.
        AdRequest.load(this.slot, this.adUnitId, () -> this.listener);
    }

    public void destroy() {
        this.listener = null;
    }
}
