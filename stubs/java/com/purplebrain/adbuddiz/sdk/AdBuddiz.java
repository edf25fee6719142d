// Stand-in for the AdBuddiz SDK's AdBuddiz entry point: caching fills when a publisher key is set
// (didFailToCacheAd otherwise); showAd reports shown then hidden and uses the cached ad up.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

import standin.AdStandIn;

public final class AdBuddiz {
    private static String publisherKey;
    private static AdBuddizDelegate delegate;
    private static boolean cached;

    private AdBuddiz() {
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void setPublisherKey(String key) {
        publisherKey = key;
    }

    public static void setDelegate(AdBuddizDelegate adBuddizDelegate) {
        delegate = adBuddizDelegate;
    }

    public static void cacheAds(Activity activity) {
        final boolean filled = AdStandIn.given(publisherKey);
        AdStandIn.post(() -> {
            cached = filled;
            if (delegate == null) {
                return;
            }
            if (filled) {
                delegate.didCacheAd();
            } else {
                delegate.didFailToCacheAd();
            }
        });
    }

    public static boolean isReadyToShowAd(Activity activity) {
        return cached;
    }

    public static void showAd(Activity activity) {
        final boolean shown = cached;
        cached = false;
        AdStandIn.post(() -> {
            if (delegate == null) {
                return;
            }
            if (shown) {
                delegate.didShowAd();
                delegate.didHideAd();
            } else {
                delegate.didFailToShowAd(new AdBuddizError());
            }
        });
    }
}
