// Stand-in for the AdColony SDK's entry point, under the renamed name the SDK's AdColony adapter
// calls (AdColony 3.x by shape): a() gives the app options, a(zone, listener) requests an
// interstitial, filled when a zone id is given and not filled otherwise.
package com.adcolony.sdk;

import standin.AdStandIn;

public final class a_2 {
    private static final AdColonyAppOptions OPTIONS = new AdColonyAppOptions();

    private a_2() {
    }

    public static AdColonyAppOptions a() {
        return OPTIONS;
    }

    public static void a(final String zoneId, final AdColonyInterstitialListener listener) {
        AdStandIn.post(() -> {
            if (AdStandIn.given(zoneId)) {
                listener.onRequestFilled(new AdColonyInterstitial(listener));
            } else {
                listener.onRequestNotFilled(new AdColonyZone());
            }
        });
    }
}
