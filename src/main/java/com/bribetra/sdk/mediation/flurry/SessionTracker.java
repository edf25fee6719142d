/*
 * Reference-counts Flurry sessions so that several banners share one. The first startSession opens
 * the agent session and remembers its context. The endSession that brings the count back to zero
 * closes the session with that same context.
 */
package com.bribetra.sdk.mediation.flurry;

import android.app.Application;
import android.content.Context;

import com.flurry.android.FlurryAgent;

public final class SessionTracker {

    private Context context = null;
    private int sessionCount = 0;

    public synchronized void startSession(Context context) {
        // Returns without counting when no Flurry session exists and the context is the
        // Application.
        if (FlurryAgent.getSessionId() == null
                && context instanceof Application) {
            return;
        }
        if (this.sessionCount == 0) {
            this.context = context;
            FlurryAgent.onStartSession(context);
        }
        this.sessionCount += 1;
    }

    public synchronized void endSession() {
        if (this.sessionCount == 0) {
            return;
        }
        this.sessionCount -= 1;
        if (this.sessionCount == 0) {
            FlurryAgent.onEndSession(this.context);
            this.context = null;
        }
    }

}
