// Stand-in for the Appnext SDK's OnAdClosed callback: told of a closed interstitial.
package com.appnext.core.callbacks;

public interface OnAdClosed {
    void onAdClosed();
}
