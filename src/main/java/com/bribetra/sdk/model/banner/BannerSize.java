package com.bribetra.sdk.model.banner;

import android.content.Context;

import com.bribetra.sdk.model.AdSize;
import com.bribetra.sdk.model.AdViewSize;
import com.bribetra.sdk.model.Size;

/** The same sizes as BannerSize2, as the Amazon, InMobi and Mediabrix families name them. */
public enum BannerSize {
    BANNER_AUTO, BANNER_320x50, BANNER_300x250, BANNER_728x90;

    public Size toSize(Context context) {
        AdViewSize size = BannerSize2.valueOf(this.name()).toAdViewSize(context);
        return new Size(size.width, size.height);
    }

    public AdSize toAdSize(Context context) {
        AdViewSize size = BannerSize2.valueOf(this.name()).toAdViewSize(context);
        return new AdSize(size.width, size.height);
    }
}
