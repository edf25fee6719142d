package com.bribetra.sdk.mediation;

import android.content.Context;
import android.location.Location;

import com.bribetra.sdk.model.AdInfo;

/** One-time SDK set-up helper (AdColony). */
public abstract class AbstractNetworkSdk {

    /** Hands the user's location, when known, to setLocation. */
    public void initialize(Context context, AdInfo adInfo) {
        // Null info or an unknown location leaves setLocation uncalled; the base setLocation does
        // nothing unless a subclass overrides it.
        if (adInfo != null && adInfo.location != null) {
            this.setLocation(adInfo.location);
        }
    }

    public void setLocation(Location location) {
    }
}
