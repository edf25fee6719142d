package com.bribetra.sdk.model.banner;

import android.content.Context;

import com.bribetra.sdk.model.AdViewSize;

/** The same sizes as BannerSize2, as the Amazon, InMobi and Mediabrix families name them. */
public enum BannerSize {
    BANNER_AUTO, BANNER_320x50, BANNER_300x250, BANNER_728x90;

    public AdViewSize toSize(Context context) {
        return BannerSize2.valueOf(this.name()).toAdViewSize(context);
    }

    public AdViewSize toAdSize(Context context) {
        return BannerSize2.valueOf(this.name()).toAdViewSize(context);
    }
}
