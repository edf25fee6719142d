// Stand-in for the Vungle SDK's Vungle entry point: init succeeds when given an app id (onError
// otherwise); after it, loadAd caches a named placement (onError with no fill otherwise) and playAd
// plays a cached one once, reporting start then end. Consent is accepted and not used, as the
// stand-in ads are not personalised.
package com.vungle.warren;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import standin.AdStandIn;

public final class Vungle {
    public enum Consent {
        OPTED_IN, OPTED_OUT
    }

    private static final Set<String> CACHED = new HashSet<>();
    private static boolean initialized;

    private Vungle() {
    }

    public static void init(String appId, Context context, InitCallback callback) {
        final boolean success = AdStandIn.given(appId);
        AdStandIn.post(() -> {
            initialized = initialized || success;
            if (success) {
                callback.onSuccess();
            } else {
                callback.onError(new IllegalArgumentException("App id is empty"));
            }
        });
    }

    public static void updateConsentStatus(Consent consent, String consentMessageVersion) {
    }

    public static void loadAd(String placementId, LoadAdCallback callback) {
        AdStandIn.post(() -> {
            if (!initialized) {
                callback.onError(placementId, new IllegalStateException("Vungle is not initialized"));
            } else if (AdStandIn.given(placementId)) {
                CACHED.add(placementId);
                callback.onAdLoad(placementId);
            } else {
                callback.onError(placementId, new IllegalStateException("No fill"));
            }
        });
    }

    public static boolean canPlayAd(String placementId) {
        return CACHED.contains(placementId);
    }

    public static void playAd(String placementId, AdConfig config, PlayAdCallback callback) {
        final boolean played = CACHED.remove(placementId);
        AdStandIn.post(() -> {
            if (played) {
                callback.onAdStart(placementId);
                callback.onAdEnd(placementId, true, false);
            } else {
                callback.onError(placementId, new IllegalStateException("No ad cached"));
            }
        });
    }
}
