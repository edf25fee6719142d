/*
 * Gives the current time as a new Date on each call.
 */
package com.bribetra.sdk.util;

import java.util.Date;

public final class DateUtils {

    private DateUtils() {
    }

    public static Date now() {
        return new Date();
    }
}
