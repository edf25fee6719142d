/*
 * Maps each banner size to pixels on the current display by scaling its dp size with the screen
 * density.
 */
package com.bribetra.sdk.model.banner;

import android.content.Context;
import android.util.DisplayMetrics;

import com.bribetra.sdk.model.AdViewSize;

/** The banner sizes an app asks for, in dp. BANNER_AUTO measures as 320x50. */
public enum BannerSize {
    BANNER_AUTO(320, 50),
    BANNER_320x50(320, 50),
    BANNER_300x250(300, 250),
    BANNER_728x90(728, 90);

    private final int widthDp;
    private final int heightDp;

    BannerSize(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    /**
     * Rounds dp times density to the nearest pixel; at density 2.75, 320 dp gives 880 px.
     */
    public int getWidthPx(DisplayMetrics metrics) {
        return Math.round(this.widthDp * metrics.density);
    }

    public int getHeightPx(DisplayMetrics metrics) {
        // Height rounds the same way: 50 dp at density 2.75 is 137.5, which rounds to 138.
        return Math.round(this.heightDp * metrics.density);
    }

    public AdViewSize toAdViewSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new AdViewSize(this.getWidthPx(metrics), this.getHeightPx(metrics));
    }
}
