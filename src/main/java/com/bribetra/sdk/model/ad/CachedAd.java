package com.bribetra.sdk.model.ad;

import org.json.JSONObject;

/** The cached mediation configuration, with its timestamp and flags. */
public class CachedAd {

    public boolean imperative = false;
    public boolean nonImperative = false;
    /**
     * All fields start false, zero or null until a caller fills them in.
     */
    public long timestamp = 0;
    public JSONObject content = null;
}
