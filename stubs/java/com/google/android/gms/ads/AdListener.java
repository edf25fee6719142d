// Stand-in for Google Mobile Ads' AdListener (pre-v20 API): the callbacks the app and the SDK's
// AdMob adapters override, delivered by the AdView and InterstitialAd stand-ins.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }

    public void onAdLeftApplication() {
    }
}
