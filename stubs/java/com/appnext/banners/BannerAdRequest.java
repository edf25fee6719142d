// Stand-in for the Appnext SDK's BannerAdRequest. The stand-in banner has no video or sound, so
// these options have no effect on it.
package com.appnext.banners;

public final class BannerAdRequest {
    public BannerAdRequest setMute(boolean mute) {
        return this;
    }

    public BannerAdRequest setAutoPlay(boolean autoPlay) {
        return this;
    }

    public BannerAdRequest setCreativeType(String creativeType) {
        return this;
    }

    public BannerAdRequest setVideoLength(String seconds) {
        return this;
    }
}
