// Stand-in for the Tapjoy SDK's TJPlacementVideoListener: video callbacks (the stand-in content has
// no video).
package com.tapjoy;

public interface TJPlacementVideoListener {
    void onVideoStart(TJPlacement placement);

    void onVideoError(TJPlacement placement, String message);

    void onVideoComplete(TJPlacement placement);
}
