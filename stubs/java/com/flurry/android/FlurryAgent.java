// Stand-in for the Flurry SDK's FlurryAgent: built with an API key it can open sessions (each with
// its own id, reported to the agent listener); without a key no session starts. Consent, age and
// gender are accepted and not used, as the stand-in ads are not targeted.
package com.flurry.android;

import android.content.Context;

import standin.AdStandIn;

public final class FlurryAgent {
    private static String apiKey;
    private static FlurryAgentListener listener;
    private static String sessionId;

    private FlurryAgent() {
    }

    /**
     * Fixed here; the Flurry SDK returns its release version.
     */
    public static String getReleaseVersion() {
        return "stand-in";
    }

    public static void updateFlurryConsent(FlurryConsent consent) {
    }

    public static void setAge(int age) {
    }

    public static void setGender(byte gender) {
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static void onStartSession(Context context) {
        if (!AdStandIn.given(apiKey) || sessionId != null) {
            return;
        }
        sessionId = Long.toString(System.currentTimeMillis());
        final FlurryAgentListener sessionListener = listener;
        if (sessionListener != null) {
            AdStandIn.post(sessionListener::onSessionStarted);
        }
    }

    public static void onEndSession(Context context) {
        sessionId = null;
    }

    public static final class Builder {
        private FlurryAgentListener listener;

        public Builder withConsent(FlurryConsent consent) {
            return this;
        }

        public Builder withLogEnabled(boolean logEnabled) {
            return this;
        }

        public Builder withListener(FlurryAgentListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public void build(Context context, String key) {
            apiKey = key;
            FlurryAgent.listener = this.listener;
        }
    }
}
