package com.bribetra.sdk.util;

import android.content.Context;

/** The application context the SDK works on; the facade sets it. */
public final class SdkContext {

    private static Context context = null;

    private SdkContext() {
    }

    public static synchronized Context get() {
        return SdkContext.context;
    }

    public static synchronized void set(Context context) {
        // Prefers the application context so no activity is held, and falls back when it is null.
        // The context passed must not be null.
        Context application = context.getApplicationContext();
        SdkContext.context = application != null ? application : context;
    }
}
