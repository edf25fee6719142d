// Stand-in for the Ogury (Presage) SDK's PresageSdk: init keeps the API key; interstitials without
// their own ad unit fill from it.
package io.presage.common;

import android.content.Context;

public final class PresageSdk {
    private static String apiKey;

    private PresageSdk() {
    }

    /**
     * Fixed text, unlike the real SDK, which gives its version.
     */
    public static String getAdsSdkVersion() {
        return "stand-in";
    }

    public static void init(Context context, String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }
}
