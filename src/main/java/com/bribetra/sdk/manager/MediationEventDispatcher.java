/*
 * Builds and sends mediation failure and fill events for an adapter, but only for event types the
 * adapter does not report itself, as checked by supportsEvent. The source is fixed by the
 * constructor, while the public config field starts null and is copied into each event as it
 * stands when the event is sent. dispatchFill only unpacks status and imperative from a response
 * and delegates to dispatchFillRate.
 */
package com.bribetra.sdk.manager;

import com.bribetra.sdk.event.MediationFailureEvent;
import com.bribetra.sdk.event.MediationFillEvent;
import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.model.mediation.MediationAdapterInfo;
import com.bribetra.sdk.model.ad.MediationAdapterSource;
import com.bribetra.sdk.model.mediation.MediationEventType;
import com.bribetra.sdk.model.mediation.MediationResponse;

import org.json.JSONObject;

/**
 * Cette classe permet de déclencher les événements liés à la mediation.
 */
public final class MediationEventDispatcher {

    /**
     * Callers must set this before dispatching; otherwise events carry a null config.
     */
    public MediationAdapterInfo config = null;
    public MediationAdapterSource source = null;

    public MediationEventDispatcher(MediationAdapterSource source) {
        this.source = source;
    }

    public final void dispatchFill(
            MediationResponse response,
            MediationAdapter adapter,
            JSONObject error
    ) {
        this.dispatchFillRate(
                response.status,
                response.imperative,
                adapter,
                error
        );
    }

    public final void dispatchStatus(MediationAdapter adapter, boolean status) {
        // seulement si l'adapter ne gère pas ce type d'événement
        if (!adapter.supportsEvent(MediationEventType.STATUS)) {
            // The adapter is identified in the event by its network's name.
            String adapterId = adapter.getNetwork().getName();
            MediationFailureEvent event = new MediationFailureEvent();
            event.source = this.source;
            event.config = this.config;
            // The caller's status flag is passed through unchanged.
            event.status = status;
            event.adapterName = adapterId;
            event.extra = null;
            event.send();
        }
    }

    public final void dispatchFillRate(
            boolean status,
            boolean imperativeAd,
            MediationAdapter adapter,
            JSONObject error
    ) {
        // seulement si l'adapter ne gère pas ce type d'événement
        if (!adapter.supportsEvent(MediationEventType.FILL)) {
            String adapterId = adapter.getNetwork().getName();
            MediationFillEvent event = new MediationFillEvent();
            event.source = this.source;
            event.config = this.config;
            event.status = status;
            event.imperative = imperativeAd;
            event.adapterName = adapterId;
            event.error = error;
            event.extra = null;
            // Fill events built here are always marked enabled, with no extra payload and with the
            // caller's error object, which may be null.
            event.enabled = true;
            event.send();
        }
    }
}
