// Stand-in for the Appnext SDK's InterstitialConfig. The stand-in ad has no video or sound, so
// these options have no effect on it.
package com.appnext.ads.interstitial;

public final class InterstitialConfig {
    public void setMute(boolean mute) {
    }

    public void setAutoPlay(boolean autoPlay) {
    }

    public void setCreativeType(String creativeType) {
    }
}
