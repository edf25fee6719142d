// Stand-in for the Tapjoy SDK's Tapjoy entry point: connect succeeds when given an SDK key
// (onConnectFailure otherwise); placements request content only once connected. The activity and
// GDPR settings are accepted and not used, as the stand-in ads are not personalised.
package com.tapjoy;

import android.app.Activity;
import android.content.Context;

import java.util.Hashtable;

import standin.AdStandIn;

public final class Tapjoy {
    static boolean connected;

    private Tapjoy() {
    }

    public static String getVersion() {
        return "stand-in";
    }

    public static void setActivity(Activity activity) {
    }

    public static void subjectToGDPR(boolean subject) {
    }

    public static void setUserConsent(String consent) {
    }

    /**
     * The flags are ignored, unlike the real connect, which applies them.
     */
    public static void connect(Context context, String sdkKey, Hashtable<String, ?> flags, TJConnectListener listener) {
        final boolean success = AdStandIn.given(sdkKey);
        AdStandIn.post(() -> {
            connected = connected || success;
            if (success) {
                listener.onConnectSuccess();
            } else {
                listener.onConnectFailure();
            }
        });
    }

    public static TJPlacement getPlacement(String placementName, TJPlacementListener listener) {
        return new TJPlacement(placementName, listener);
    }
}
