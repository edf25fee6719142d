/*
 * Sends fill-rate and loading-status events for a mediation request. Each send is gated by the
 * event logger's shouldLog, which is given the currently cached ad, the event type and the
 * request. The source and config are read from the shared dispatcher at send time, so they reflect
 * whatever the dispatcher holds at that moment.
 */
package com.bribetra.sdk.manager;

import com.bribetra.sdk.event.FillRateEvent;
import com.bribetra.sdk.event.LoadingStatusEvent;
import com.bribetra.sdk.manager.core.state.MediationAdState;
import com.bribetra.sdk.manager.core.state.MediationAdStatus;
import com.bribetra.sdk.model.EventType;
import com.bribetra.sdk.model.ad.AdRequest;
import com.bribetra.sdk.model.mediation.MediationAdUnit;
import com.bribetra.sdk.model.mediation.MediationResponse;
import com.bribetra.sdk.util.EventLogger;

import java.util.HashMap;
import java.util.Map;

/**
 * Cette classe est chargée d'envoyer les événements fill rate et loading status.
 */
public final class AdEventReporter {

    private AdCacheManager cache = null;
    private EventLogger tracker = null;
    private MediationEventDispatcher dispatcher = null;

    public AdEventReporter(
            AdCacheManager cache,
            MediationEventDispatcher dispatcher
    ) {
        this.cache = cache;
        this.dispatcher = dispatcher;
        this.tracker = EventLogger.getInstance();
    }

    public final void reportFillRate(AdRequest request, MediationResponse response) {
        // getAd(true, true) accepts both imperative and non-imperative ads, so shouldLog sees any
        // cached ad, or null when there is no SDK context or nothing is cached.
        if (this.tracker.shouldLog(
                this.cache.getAd(true, true),
                EventType.FillRate,
                request
        )) {
            FillRateEvent event = new FillRateEvent();
            event.source = this.dispatcher.source;
            event.config = this.dispatcher.config;
            event.status = response.status;
            event.request = request;
            event.send();
        }
        // markLogged is called whether or not the event was sent, so the request is marked for
        // this event type either way.
        this.tracker.markLogged(EventType.FillRate, request);
    }

    public final void reportLoadingStatus(AdRequest request, MediationResponse response) {
        if (this.tracker.shouldLog(
                this.cache.getAd(true, true),
                EventType.LoadingStatus,
                request
        )) {
            LoadingStatusEvent event = new LoadingStatusEvent();
            event.source = this.dispatcher.source;
            event.config = this.dispatcher.config;
            event.request = request;
            event.response = response;
            event.status = response.status;
            Map<String, MediationAdState> statuses = null;
            // A response with a loader supplies live per-unit states; otherwise every listed ad
            // unit is reported as WAITING.
            if (response.loader != null) {
                statuses = response.loader.getAdStates();
            } else {
                statuses = new HashMap<String, MediationAdState>();
                // The map is keyed by ad unit id, so a duplicate id keeps only the last unit. For
                // example, units "a" and "b" give {a: WAITING, b: WAITING}.
                for (MediationAdUnit adUnit : response.adUnits) {
                    MediationAdState state = new MediationAdState(adUnit);
                    state.setStatus(MediationAdStatus.WAITING);
                    statuses.put(adUnit.id, state);
                }
            }
            event.adStates = statuses;
            event.send();
        }
        this.tracker.markLogged(EventType.LoadingStatus, request);
    }

}
