/*
 * Reports whether PresageSdk resolves at runtime, returning false when referencing it throws
 * NoClassDefFoundError.
 */
package com.bribetra.sdk.mediation.ogury;

import io.presage.common.PresageSdk;

public final class PresageSdkChecker {

    public static boolean isAvailable() {
        try {
            PresageSdk.class.getSimpleName();
            return true;
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }

}
