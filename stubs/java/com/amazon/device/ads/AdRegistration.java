// Stand-in for the Amazon Mobile Ads SDK's AdRegistration: keeps the app key; Amazon ads fill only
// once one is set.
package com.amazon.device.ads;

public final class AdRegistration {
    static String appKey;

    private AdRegistration() {
    }

    /**
     * Fixed here; the SDK returns its version.
     */
    public static String getVersion() {
        return "stand-in";
    }

    public static void setAppKey(String key) {
        appKey = key;
    }
}
