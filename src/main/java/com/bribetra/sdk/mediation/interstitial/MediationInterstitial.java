package com.bribetra.sdk.mediation.interstitial;

import android.app.Activity;

import com.bribetra.sdk.mediation.MediationAdapter;

/** An interstitial adapter: it loads (no size to refuse), then shows in the activity it is given. */
public interface MediationInterstitial extends MediationAdapter {

    /**
     * show() displays the ad in this activity, so set it before showing.
     */
    void setActivity(Activity activity);

    void setInterstitialAdListener(InterstitialAdListener listener);

    @Override
    void load();

    void show();
}
