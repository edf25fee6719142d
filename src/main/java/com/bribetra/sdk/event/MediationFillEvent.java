package com.bribetra.sdk.event;

import org.json.JSONObject;

/** One adapter's fill, with the error when it did not fill. */
public class MediationFillEvent extends MediationEvent {

    public boolean imperative = false;
    public String adapterName = null;
    /**
     * Meant for the unfilled case; stays null unless set.
     */
    public JSONObject error = null;
    public Object extra = null;
    public boolean enabled = false;
}
