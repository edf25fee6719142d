// Stand-in for the AdColony SDK's AdColonyUserMetadata: setUserLocation(Location) sets the user's
// location.
package com.adcolony.sdk;

import android.location.Location;

public final class AdColonyUserMetadata {
    private Location location;

    public AdColonyUserMetadata setUserLocation(Location location) {
        this.location = location;
        return this;
    }
}
