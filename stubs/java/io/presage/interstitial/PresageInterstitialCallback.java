// Stand-in for the Ogury (Presage) SDK's PresageInterstitialCallback: the callbacks the Presage
// interstitial stand-in delivers.
package io.presage.interstitial;

public interface PresageInterstitialCallback {
    void onAdAvailable();

    void onAdNotAvailable();

    void onAdLoaded();

    void onAdNotLoaded();

    void onAdDisplayed();

    void onAdClosed();

    void onAdError(int code);
}
