// Stand-in for the AdColony SDK's AdColonyInterstitial: show() shows it (opened, then closed),
// after which isExpired() reports it expired.
package com.adcolony.sdk;

import standin.AdStandIn;

public final class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (this.expired) {
            return false;
        }
        this.expired = true;
        AdStandIn.post(() -> {
            this.listener.onOpened(this);
            this.listener.onClosed(this);
        });
        return true;
    }

    public boolean isExpired() {
        return this.expired;
    }
}
