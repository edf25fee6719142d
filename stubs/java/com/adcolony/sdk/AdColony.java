// Stand-in for the AdColony SDK's entry point, AdColony (3.x): getAppOptions() gives the app
// options, requestInterstitial(zone, listener) requests an interstitial, filled when a zone id is
// given and not filled otherwise.
package com.adcolony.sdk;

import standin.AdStandIn;

public final class AdColony {
    private static final AdColonyAppOptions OPTIONS = new AdColonyAppOptions();

    private AdColony() {
    }

    public static AdColonyAppOptions getAppOptions() {
        return OPTIONS;
    }

    /**
     * Returns nothing here; AdColony's returns whether the request was made.
     */
    public static void requestInterstitial(final String zoneId, final AdColonyInterstitialListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.given(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        });
    }
}
