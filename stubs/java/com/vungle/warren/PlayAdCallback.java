// Stand-in for the Vungle SDK's PlayAdCallback: the course of Vungle.playAd.
package com.vungle.warren;

public interface PlayAdCallback {
    void onAdStart(String placementId);

    void onAdEnd(String placementId, boolean completed, boolean ctaClicked);

    void onError(String placementId, Throwable error);
}
