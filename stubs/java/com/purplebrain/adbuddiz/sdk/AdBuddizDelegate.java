// Stand-in for the AdBuddiz SDK's AdBuddizDelegate: the callbacks the AdBuddiz stand-in delivers.
package com.purplebrain.adbuddiz.sdk;

public interface AdBuddizDelegate {
    void didCacheAd();

    void didFailToCacheAd();

    void didShowAd();

    void didFailToShowAd(AdBuddizError error);

    void didClick();

    void didHideAd();
}
