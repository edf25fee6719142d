package com.bribetra.sdk.model;

import java.util.Calendar;
import java.util.Date;

/** User data in the shape VidCoin and Vungle take it. */
public class UserInfo {

    public Gender gender = null;
    public Date birthDate = null;

    public int getBirthYear() {
        Calendar calendar = Calendar.getInstance();
        // Throws NullPointerException while birthDate is unset. The year is taken in the default
        // time zone.
        calendar.setTime(this.birthDate);
        return calendar.get(Calendar.YEAR);
    }
}
