package com.bribetra.sdk.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public final class ThreadUtil {

    private ThreadUtil() {
    }

    /** Posts the task to the main looper; a Throwable it raises is logged under tag. */
    public static void post(final String tag, final Runnable task) {
        // Makes a new main-looper Handler on each call. The task is queued and never runs inline,
        // even when called from the main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Catching Throwable keeps a failing task from crashing the main thread.
                try {
                    task.run();
                } catch (Throwable t) {
                    ErrorLogger.error(tag, t);
                }
            }
        });
    }
}
