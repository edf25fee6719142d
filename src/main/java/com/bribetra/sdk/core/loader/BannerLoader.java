package com.bribetra.sdk.core.loader;

import android.content.Context;

import com.bribetra.sdk.model.AdViewSize;
import com.bribetra.sdk.model.banner.BannerSize;

/** Holds the banner size asked for and resolves it to pixels on the given context. */
public class BannerLoader {

    private final BannerSize size;

    /**
     * size must not be null; resolveBannerSize dereferences it on every call.
     */
    public BannerLoader(BannerSize size) {
        this.size = size;
    }

    public AdViewSize resolveBannerSize(Context context) {
        return this.size.toAdViewSize(context);
    }
}
