// Stand-in for the Appnext SDK's BannerListener: the callbacks the Appnext banner stand-in
// delivers.
package com.appnext.banners;

import com.appnext.core.AppnextError;

public interface BannerListener {
    void onAdLoaded(String placementId);

    void onError(AppnextError error);

    void adImpression();

    void onAdClicked();
}
