package com.bribetra.sdk.model;

/** The device's advertising id and its limit-ad-tracking choice. */
public class AdvertisingInfo {

    public final String id;
    public final boolean limitAdTracking;

    public AdvertisingInfo(String id, boolean limitAdTracking) {
        this.id = id;
        this.limitAdTracking = limitAdTracking;
    }

    public boolean isValid() {
        // Null and empty both count as invalid; limitAdTracking plays no part.
        return this.id != null && !this.id.isEmpty();
    }
}
