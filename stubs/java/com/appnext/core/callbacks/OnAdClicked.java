// Stand-in for the Appnext SDK's OnAdClicked callback: told of an interstitial click.
package com.appnext.core.callbacks;

public interface OnAdClicked {
    void adClicked();
}
