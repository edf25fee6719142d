/*
 * Keeps one shared instance that remembers which event types were already logged for each ad
 * request, so callers ask shouldLog first and call markLogged after logging.
 */
package com.bribetra.sdk.util;

import com.bribetra.sdk.model.EventType;
import com.bribetra.sdk.model.ad.AdRequest;
import com.bribetra.sdk.model.ad.CachedAd;

import java.util.EnumSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/** Decides whether an event is logged: once per type and request, and only under a cached config. */
public final class EventLogger {

    private static EventLogger instance = null;

    /**
     * Weak keys let a request's entry go once nothing else references the request.
     */
    private final Map<AdRequest, Set<EventType>> logged = new WeakHashMap<AdRequest, Set<EventType>>();

    private EventLogger() {
    }

    public static synchronized EventLogger getInstance() {
        if (EventLogger.instance == null) {
            EventLogger.instance = new EventLogger();
        }
        return EventLogger.instance;
    }

    public synchronized boolean shouldLog(CachedAd config, EventType type, AdRequest request) {
        if (config == null) {
            return false;
        }
        Set<EventType> types = this.logged.get(request);
        // Only answers; nothing is recorded until markLogged runs for the same request and type.
        return types == null || !types.contains(type);
    }

    public synchronized void markLogged(EventType type, AdRequest request) {
        Set<EventType> types = this.logged.get(request);
        if (types == null) {
            // The set is created on a request's first mark.
            types = EnumSet.noneOf(EventType.class);
            this.logged.put(request, types);
        }
        types.add(type);
    }
}
