// Stand-in for the Mobvista SDK's InterstitialListener: both forms of each callback (with and
// without the unit id); the Mobvista stand-in delivers the forms with the unit id.
package com.mobvista.msdk.out;

public interface InterstitialListener {
    void onInterstitialLoadSuccess();

    void onInterstitialLoadFail(String message);

    void onInterstitialShowSuccess();

    void onInterstitialShowFail(String message);

    void onInterstitialClosed();

    void onInterstitialAdClick();

    void onInterstitialLoadSuccess(String unitId);

    void onInterstitialLoadFail(String message, String unitId);

    void onInterstitialShowSuccess(String unitId);

    void onInterstitialShowFail(String message, String unitId);

    void onInterstitialClosed(String unitId);

    void onInterstitialAdClick(String unitId);
}
