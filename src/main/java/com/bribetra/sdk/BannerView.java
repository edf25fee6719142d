package com.bribetra.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.model.AdViewSize;

/** The app's banner slot: shows the view of the banner Bribetra.Banners.load loaded for it. */
public class BannerView extends FrameLayout {

    private BannerAd banner = null;

    public BannerView(Context context) {
        super(context);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Replaces the shown banner (destroying it) by this loaded one, at its own size if it has one. */
    void show(BannerAd ad) {
        // The old banner is destroyed before the new one replaces it, so a view never keeps two
        // live banners.
        if (this.banner != null) {
            this.banner.destroy();
        }
        this.banner = ad;
        removeAllViews();
        int width = LayoutParams.WRAP_CONTENT;
        int height = LayoutParams.WRAP_CONTENT;
        // getSize may return null or throw; either way the banner is added wrapping its content in
        // both directions.
        try {
            AdViewSize size = ad.getSize();
            if (size != null) {
                width = size.width;
                height = size.height;
            }
        } catch (Exception e) {
            // no size: the banner view wraps its content
        }
        // Centered, so a banner smaller than the slot sits in its middle.
        addView(ad.getView(), new LayoutParams(width, height, Gravity.CENTER));
    }
}
