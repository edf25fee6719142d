package com.bribetra.sdk.util;

import android.util.Log;

/** Logs an error caught inside the SDK, with where it was caught. */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void error(String where, Throwable throwable) {
        // Logs at error level under the shared tag, with the stack trace.
        Log.e("bribetra", where, throwable);
    }
}
