/*
 * Lists the ad types and the numeric code each one carries.
 */
package com.bribetra.sdk.model.adtype;

public enum AdType {
    INTERSTITIAL(0);

    public final int code;

    AdType(int code) {
        this.code = code;
    }
}
