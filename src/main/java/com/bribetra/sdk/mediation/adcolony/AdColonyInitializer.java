package com.bribetra.sdk.mediation.adcolony;

import android.content.Context;
import android.location.Location;

import com.adcolony.sdk.m;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.mediation.AbstractNetworkSdk;

/**
 * Initialiseur de la classe AdColony pour le réseau AdColony
 */
public final class AdColonyInitializer extends AbstractNetworkSdk {
    /**
     * Options
     */
    private m options = null;

    @Override
    public final void initialize(Context context, AdInfo adInfo) {
        // Keeps the options from a_2.a().b() when there are any, so earlier settings survive, and
        // falls back to new options otherwise.
        m options = null;

        if (com.adcolony.sdk.a_2.a() != null) {
            options = com.adcolony.sdk.a_2.a().b();
        }

        if (options == null) {
            options = new m();
        }

        this.options = options;

        // Options are assigned before this point, and setLocation() writes to them, so it needs
        // initialize() to have run.
        super.initialize(context, adInfo);

        if (com.adcolony.sdk.a_2.a() != null) {
            com.adcolony.sdk.a_2.a().a(this.options);
        }
    }

    /**
     * Sets the location data.
     *
     * @param location a Location object representing the user location data.
     */
    @Override
    public final void setLocation(Location location) {
        this.options.a(location);
    }
}
