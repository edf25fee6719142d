// Stand-in for the Android Support Library's android.support.multidex.MultiDex.
// On Android 5.0 and later the platform loads every dex file itself, so installing has nothing to do.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {
    private MultiDex() {
    }

    public static void install(Context context) {
    }
}
