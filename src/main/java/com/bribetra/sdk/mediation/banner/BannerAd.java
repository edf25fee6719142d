package com.bribetra.sdk.mediation.banner;

import android.view.View;

import com.bribetra.sdk.exception.mediation.AdSizeException;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.model.AdViewSize;

/** A banner adapter: once loaded, its view is placed in the page at its size. */
public interface BannerAd extends MediationAdapter {

    void setBannerAdListener(BannerAdListener listener);

    /** Pixel size of getView(). */
    AdViewSize getSize() throws AdSizeException;

    /**
     * The view whose pixel size getSize() reports, placed in the page once loaded.
     */
    View getView();
}
