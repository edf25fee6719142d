// Stand-in for the AdColony SDK's user metadata, under its renamed name m; a(Location) sets the
// user's location.
package com.adcolony.sdk;

import android.location.Location;

public final class m {
    private Location location;

    public m a(Location location) {
        this.location = location;
        return this;
    }
}
