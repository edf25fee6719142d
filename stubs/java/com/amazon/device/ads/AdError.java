// Stand-in for the Amazon Mobile Ads SDK's AdError: a code and a message.
package com.amazon.device.ads;

public final class AdError {
    public enum ErrorCode {
        NETWORK_ERROR, NETWORK_TIMEOUT, NO_FILL, INTERNAL_ERROR, REQUEST_ERROR
    }

    private final ErrorCode code;
    private final String message;

    AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    /** Tells the listener, if any, that the ad's load found no ad to show. */
    static void noFill(Ad ad, AdListener listener) {
        if (listener != null) {
            listener.onAdFailedToLoad(ad, new AdError(ErrorCode.NO_FILL, "No ad to show"));
        }
    }

    public ErrorCode getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
