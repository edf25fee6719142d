// Stand-in for the AdColony SDK's AdColonyInterstitial: a() shows it (opened, then closed), after
// which e() reports it expired.
package com.adcolony.sdk;

import standin.AdStandIn;

public final class AdColonyInterstitial {
    private final AdColonyInterstitialListener listener;
    private boolean expired;

    AdColonyInterstitial(AdColonyInterstitialListener listener) {
        this.listener = listener;
    }

    public boolean a() {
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

    public boolean e() {
        return this.expired;
    }
}
