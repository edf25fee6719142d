// Stand-in for Google Analytics (play-services-analytics) GoogleAnalytics: hands out trackers that
// keep their hits on the device. Automatic activity tracking is not rebuilt: start/stop reports are
// accepted and dropped.
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The tracker configuration resource (tracking id etc.) is not read: nothing is sent. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }
}
