package com.bribetra.sdk.mediation.adcolony;

import android.content.Context;
import android.location.Location;

import com.adcolony.sdk.AdColony;
import com.adcolony.sdk.AdColonyUserMetadata;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.mediation.AbstractNetworkSdk;

/**
 * Initialiseur de la classe AdColony pour le réseau AdColony
 */
public final class AdColonyInitializer extends AbstractNetworkSdk {
    /**
     * User metadata
     */
    private AdColonyUserMetadata userMetadata = null;

    @Override
    public final void initialize(Context context, AdInfo adInfo) {
        // Keeps the user metadata from AdColony.getAppOptions() when there is any, so earlier
        // settings survive, and falls back to new metadata otherwise.
        AdColonyUserMetadata userMetadata = null;

        if (AdColony.getAppOptions() != null) {
            userMetadata = AdColony.getAppOptions().getUserMetadata();
        }

        if (userMetadata == null) {
            userMetadata = new AdColonyUserMetadata();
        }

        this.userMetadata = userMetadata;

        // The user metadata is assigned before this point, and setLocation() writes to it, so it
        // needs initialize() to have run.
        super.initialize(context, adInfo);

        if (AdColony.getAppOptions() != null) {
            AdColony.getAppOptions().setUserMetadata(this.userMetadata);
        }
    }

    /**
     * Sets the location data.
     *
     * @param location a Location object representing the user location data.
     */
    @Override
    public final void setLocation(Location location) {
        this.userMetadata.setUserLocation(location);
    }
}
