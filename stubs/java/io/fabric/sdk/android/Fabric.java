// Stand-in for Fabric (io.fabric.sdk.android.Fabric): with(Context, kits). No kit is started:
// nothing reports anywhere.
package io.fabric.sdk.android;

import android.content.Context;

public final class Fabric {
    private Fabric() {
    }

    public static void with(Context context, Object... kits) {
    }
}
