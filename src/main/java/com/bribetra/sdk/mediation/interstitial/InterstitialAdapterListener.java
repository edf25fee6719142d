/*
 * One family's close event; InterstitialAdListener extends it, alongside other names.
 */
package com.bribetra.sdk.mediation.interstitial;

public interface InterstitialAdapterListener {

    void onAdClosed(InterstitialAdapter adapter);
}
