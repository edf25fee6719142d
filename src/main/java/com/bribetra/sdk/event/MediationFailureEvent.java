package com.bribetra.sdk.event;

/** One adapter's load status. */
public class MediationFailureEvent extends MediationEvent {

    /**
     * Null until set; status from MediationEvent holds the load result.
     */
    public String adapterName = null;
    public Object extra = null;
}
