// Stand-in for Google Mobile Ads' MobileAds (pre-v20 API). The stand-in ads play no sound and need no
// set-up, so initialisation and the audio settings have nothing to act on.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }

    public static void setAppMuted(boolean muted) {
    }

    public static void setAppVolume(float volume) {
    }
}
