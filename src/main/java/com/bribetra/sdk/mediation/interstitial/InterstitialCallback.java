/*
 * One family's shown and closed events; InterstitialAdListener extends it too.
 */
package com.bribetra.sdk.mediation.interstitial;

public interface InterstitialCallback {

    void onShown();

    void onClosed(InterstitialMediationAdapter adapter);
}
