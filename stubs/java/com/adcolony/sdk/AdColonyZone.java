// Stand-in for the AdColony SDK's AdColonyZone: the zone a request that was not filled reports.
package com.adcolony.sdk;

public final class AdColonyZone {
    AdColonyZone() {
    }
}
