// Stand-in for Fabric (io.fabric.sdk.android.Fabric) under the obfuscated name the app uses:
// with(Context, Kit...) = a(Context, Object...). No kit is started: nothing reports anywhere.
package io.a.a.a;

import android.content.Context;

public final class c_2 {
    private c_2() {
    }

    public static void a(Context context, Object... kits) {
    }
}
