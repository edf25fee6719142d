package com.bribetra.sdk.event;

import android.util.Log;

import com.bribetra.sdk.model.ad.MediationAdapterSource;
import com.bribetra.sdk.model.mediation.MediationAdapterInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A mediation event for the ad service. The service and its endpoint are not part of this tree, so
 * send() records the event in SENT (and logs it) in place of delivering it.
 */
public abstract class MediationEvent {

    /**
     * Shared by every event type and thread; single adds are synchronized, but iterating it needs
     * a lock on the list.
     */
    public static final List<MediationEvent> SENT = Collections.synchronizedList(new ArrayList<MediationEvent>());

    public MediationAdapterSource source = null;
    public MediationAdapterInfo config = null;
    public boolean status = false;

    /**
     * Each call adds this object again, so sending twice records it twice.
     */
    public void send() {
        SENT.add(this);
        Log.d("MediationEvent", this.getClass().getSimpleName() + " " + this.source + " status=" + this.status);
    }
}
