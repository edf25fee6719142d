// Stand-in for the Appnext SDK's AppnextError: the message of a failed banner load.
package com.appnext.core;

public final class AppnextError {
    private final String message;

    public AppnextError(String message) {
        this.message = message;
    }

    public String getErrorMessage() {
        return this.message;
    }
}
