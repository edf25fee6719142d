// Stand-in for the MediaBrix SDK's MediabrixAPI: initialize starts it (onStarted) when given an app
// id and not otherwise; load readies a zone when one is named (onAdUnavailable otherwise); show
// uses a ready zone up and reports it closed.
package com.mediabrix.android.api;

import android.app.Activity;
import android.content.Context;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import standin.AdStandIn;

public final class MediabrixAPI {
    private static final MediabrixAPI INSTANCE = new MediabrixAPI();

    private final Set<String> readyZones = new HashSet<>();
    private IAdEventsListener listener;

    private MediabrixAPI() {
    }

    public static MediabrixAPI getInstance() {
        return INSTANCE;
    }

    public static void setDebug(boolean debug) {
    }

    public void initialize(Context context, String baseUrl, String appId, IAdEventsListener listener) {
        this.listener = listener;
        if (AdStandIn.given(appId)) {
            AdStandIn.post(() -> listener.onStarted("started"));
        }
    }

    /** The extra variables have no effect on the stand-in ads. */
    public void load(Activity activity, String zone, Map<String, String> vars) {
        AdStandIn.post(() -> {
            if (AdStandIn.given(zone)) {
                this.readyZones.add(zone);
                this.listener.onAdReady(zone);
            } else {
                this.listener.onAdUnavailable(zone);
            }
        });
    }

    public void show(Context context, String zone) {
        if (this.readyZones.remove(zone)) {
            AdStandIn.post(() -> this.listener.onAdClosed(zone));
        }
    }

    /** The stand-in runs no timers or downloads to pause and resume. */
    public void onResume(Context context) {
    }

    public void onPause(Context context) {
    }
}
