package com.bribetra.sdk.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** Versions of Google Play services on the device. */
public final class SdkUtils {

    private SdkUtils() {
    }

    private static PackageInfo playServices(Context context) {
        try {
            // Flags of 0 are enough, since only the version fields are read.
            return context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
        } catch (PackageManager.NameNotFoundException e) {
            // An absent package becomes null instead of an exception.
            return null;
        }
    }

    /** Its version code, or null when it is not installed. */
    public static Integer getPlayServicesVersion(Context context) {
        PackageInfo info = playServices(context);
        // Boxed, so null stays distinct from any real version code.
        return info == null ? null : info.versionCode;
    }

    /** Its version name, or null when it is not installed. */
    public static String getSdkVersion(Context context) {
        PackageInfo info = playServices(context);
        return info == null ? null : info.versionName;
    }
}
