// Stand-in for Google Analytics' HitBuilders: each builder makes the parameter map of one hit.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    /**
     * Google Analytics keys hits by Measurement Protocol parameters such as &t, &ec, &ea and &el;
     * this stub uses these readable names instead.
     */
    public static final String HIT_TYPE = "hitType";
    public static final String SCREEN_NAME = "screenName";
    public static final String CATEGORY = "category";
    public static final String ACTION = "action";
    public static final String LABEL = "label";

    public static class ScreenViewBuilder {
        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<String, String>();
            hit.put(HIT_TYPE, "screenview");
            return hit;
        }
    }

    public static class EventBuilder {
        private final Map<String, String> hit = new HashMap<String, String>();

        public EventBuilder() {
            hit.put(HIT_TYPE, "event");
        }

        public EventBuilder setCategory(String category) {
            hit.put(CATEGORY, category);
            return this;
        }

        public EventBuilder setAction(String action) {
            hit.put(ACTION, action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            hit.put(LABEL, label);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<String, String>(hit);
        }
    }
}
