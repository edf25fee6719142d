package com.bribetra.sdk.util;

import android.util.Log;

/** Vungle's error log. */
public final class Logger {

    private Logger() {
    }

    public static void error(String where, Throwable throwable) {
        Log.e("bribetra", where, throwable);
    }
}
