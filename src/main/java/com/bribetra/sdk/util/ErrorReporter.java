package com.bribetra.sdk.util;

import android.util.Log;

import com.bribetra.sdk.model.ad.MediationAdapterSource;

/** Reports an error caught inside the SDK. No report endpoint is in this tree, so it is logged. */
public final class ErrorReporter {

    private ErrorReporter() {
    }

    public static void report(String where, Throwable throwable) {
        // Logs at warning level, unlike ErrorLogger; the "report:" prefix marks these lines.
        Log.w("bribetra", "report: " + where, throwable);
    }

    public static void report(String where, MediationAdapterSource source, Throwable throwable) {
        // The source's name follows where, in parentheses.
        Log.w("bribetra", "report: " + where + " (" + source + ")", throwable);
    }
}
