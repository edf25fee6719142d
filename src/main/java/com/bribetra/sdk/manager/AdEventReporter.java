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
    private MediationEventDispatcher provider = null;

    public AdEventReporter(
            AdCacheManager cache,
            MediationEventDispatcher provider
    ) {
        this.cache = cache;
        this.provider = provider;
        this.tracker = EventLogger.getInstance();
    }

    /**
     * Uses any cached ad, whatever its flags, to decide whether the event is logged.
     */
    public final void reportFillRate(AdRequest r, MediationResponse m) {
        if (this.tracker.shouldLog(
                this.cache.getAd(true, true),
                EventType.FillRate,
                r
        )) {
            MediationEventDispatcher dispatcher = this.provider;
            FillRateEvent event = new FillRateEvent();
            event.source = dispatcher.source;
            event.config = dispatcher.config;
            event.status = m.status;
            event.request = r;
            event.send();
        }
        // Marked as logged even when shouldLog refused and nothing was sent.
        this.tracker.markLogged(EventType.FillRate, r);
    }

    public final void reportLoadingStatus(AdRequest r, MediationResponse m) {
        if (this.tracker.shouldLog(
                this.cache.getAd(true, true),
                EventType.LoadingStatus,
                r
        )) {
            MediationEventDispatcher dispatcher = this.provider;
            LoadingStatusEvent event = new LoadingStatusEvent();
            event.source = dispatcher.source;
            event.config = dispatcher.config;
            event.request = r;
            event.response = m;
            event.status = m.status;
            Map<String, MediationAdState> statuses = null;
            // Live loader states are preferred. Otherwise every ad unit is reported as WAITING,
            // keyed by its id, so a duplicate id keeps only the last state. adUnits must be
            // non-null in that case.
            if (m.loader != null) {
                statuses = m.loader.getAdStates();
            } else {
                statuses = new HashMap<String, MediationAdState>();
                for (MediationAdUnit adUnit : m.adUnits) {
                    MediationAdState s = new MediationAdState(adUnit);
                    s.setStatus(MediationAdStatus.WAITING);
                    statuses.put(adUnit.id, s);
                }
            }
            event.adStates = statuses;
            event.send();
        }
        this.tracker.markLogged(EventType.LoadingStatus, r);
    }

}
