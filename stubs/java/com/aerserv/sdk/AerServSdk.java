// Stand-in for the AerServ SDK's AerServSdk. The stand-in ads need no account set-up, so init and the
// GDPR consent flag have nothing to act on; each ad fills from its own placement id.
package com.aerserv.sdk;

import android.app.Activity;
import android.content.Context;

public final class AerServSdk {
    private AerServSdk() {
    }

    public static void init(Activity activity, String appId) {
    }

    public static void setGdprConsentFlag(Context context, boolean consent) {
    }
}
