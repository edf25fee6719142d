/*
 * Reference-counts MediaBrix SDK sessions across interstitial adapters, mapping the count to
 * onResume and onPause calls on the SDK with the application context.
 */
package com.bribetra.sdk.mediation.mediabrix;

import android.content.Context;

import com.mediabrix.android.api.MediabrixAPI;

public class MediabrixSession {

    private static MediabrixSession instance = null;
    private int refCount;

    private MediabrixSession() {
        this.refCount = 0;
    }

    public static MediabrixSession getInstance() {
        if (instance == null) {
            synchronized (MediabrixSession.class) {
                if (instance == null) {
                    instance = new MediabrixSession();
                }
            }
        }
        return instance;
    }

    public final synchronized void retain(Context context) {
        this.refCount++;

        // The first retain only resumes. For example, two retains give onResume and then onPause
        // plus onResume, leaving refCount at 2.
        if (this.refCount == 1) {
            (new Object[1])[0] = this.refCount;
            MediabrixAPI.getInstance().onResume(context.getApplicationContext());

        } else {
            // Close the running session before reopening it
            (new Object[1])[0] = this.refCount;
            MediabrixAPI.getInstance().onPause(context.getApplicationContext());
            MediabrixAPI.getInstance().onResume(context.getApplicationContext());
        }
    }

    public final synchronized void release(Context context) {
        this.refCount--;

        // Releasing from 1 pauses and leaves 0, while releasing from 2 pauses and resumes, leaving
        // 1. An extra release at 0 is clamped back to 0 and pauses again.
        if (this.refCount <= 0) {
            this.refCount = 0;
            MediabrixAPI.getInstance().onPause(context.getApplicationContext());
        } else {
            (new Object[1])[0] = this.refCount;
            MediabrixAPI.getInstance().onPause(context.getApplicationContext());
            MediabrixAPI.getInstance().onResume(context.getApplicationContext());
        }
    }

}
