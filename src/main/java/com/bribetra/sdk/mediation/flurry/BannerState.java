/*
 * Holds the listener slots and the display flag for one adapter. The Flurry banner and
 * interstitial adapters each create one, fill it through their setters and read it in their Flurry
 * callbacks.
 */
package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.banner.BannerAdListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.listener.AdLoadListener;

public final class BannerState {

    MediationListener adListener = null;
    InterstitialAdListener interstitialListener = null;
    AdLoadListener rewardListener = null;
    BannerAdListener bannerListener = null;

    /**
     * Set to true by getView or show. Nothing shown here resets it.
     */
    boolean displayStarted;

    private MediationAdapter adapter = null;

    public BannerState(MediationAdapter adapter) {
        this.adapter = adapter;
    }

}
