// Stand-in for the Ogury (Presage) SDK's AdConfig: the ad unit an interstitial loads.
package io.presage.common;

public final class AdConfig {
    private final String adUnitId;

    public AdConfig(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return this.adUnitId;
    }
}
