// Stand-in for the AdBuddiz SDK's AdBuddiz entry point: caching fills when a publisher key is set
// (didFailToCacheAd otherwise); showAd reports shown then hidden and uses the cached ad up.
package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

import standin.AdStandIn;

public final class AdBuddiz {
    private static final AdStandIn.Slot SLOT = new AdStandIn.Slot();
    private static String publisherKey;
    private static AdBuddizDelegate delegate;

    private AdBuddiz() {
    }

    /**
     * Fixed text, where the real SDK's getVersion gives its version.
     */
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
        SLOT.load(AdStandIn.given(publisherKey), () -> {
            if (delegate != null) {
                delegate.didCacheAd();
            }
        }, () -> {
            if (delegate != null) {
                delegate.didFailToCacheAd();
            }
        });
    }

    public static boolean isReadyToShowAd(Activity activity) {
        return SLOT.isLoaded();
    }

    public static void showAd(Activity activity) {
        boolean shown = SLOT.show(() -> {
            if (delegate != null) {
                // didHideAd follows at once; the real SDK calls it when the user closes the ad.
                delegate.didShowAd();
                delegate.didHideAd();
            }
        });
        if (!shown) {
            AdStandIn.post(() -> {
                if (delegate != null) {
                    delegate.didFailToShowAd(new AdBuddizError());
                }
            });
        }
    }
}
