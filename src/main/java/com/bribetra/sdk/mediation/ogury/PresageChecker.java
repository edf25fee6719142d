package com.bribetra.sdk.mediation.ogury;

import io.presage.Presage;

/**
 * Checks whether the io.presage.Presage class is on the classpath.
 */
public final class PresageChecker {

    public static boolean isAvailable() {
        try {
            // Using the class literal throws NoClassDefFoundError here when Presage is absent, so
            // it returns false instead.
            Presage.class.getSimpleName();
            return true;
        } catch (NoClassDefFoundError e) {
            return false;
        }
    }

}
