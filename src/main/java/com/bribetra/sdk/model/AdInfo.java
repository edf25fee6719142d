package com.bribetra.sdk.model;

import android.location.Location;

import java.util.Date;

/** What is known of the app's user, passed to the networks for targeting. Each field may be null. */
public class AdInfo {

    public Gender gender = null;
    public Date birthday = null;
    /**
     * Kept apart from birthday; nothing here derives one from the other.
     */
    public Integer age = null;
    public Location location = null;

    public Date getBirthday() {
        return this.birthday;
    }
}
