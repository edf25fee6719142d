// Stand-in for the InMobi SDK's InMobiSdk. The stand-in ads need no account set-up, so init has
// nothing to act on; each ad fills from its own placement id.
package com.inmobi.sdk;

import android.content.Context;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static void init(Context context, String accountId) {
    }

    public static String getVersion() {
        // Fixed; not a version number.
        return "stand-in";
    }
}
