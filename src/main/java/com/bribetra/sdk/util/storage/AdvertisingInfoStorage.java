/*
 * Saves and restores the advertising id and the limit-ad-tracking flag in a private preferences
 * file.
 */
package com.bribetra.sdk.util.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.bribetra.sdk.model.AdvertisingInfo;

/** Keeps the advertising info between runs. */
public final class AdvertisingInfoStorage {

    private AdvertisingInfoStorage() {
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("bribetra_advertising", Context.MODE_PRIVATE);
    }

    /** Never null: an invalid info when nothing is stored. */
    public static AdvertisingInfo load(Context context) {
        SharedPreferences preferences = preferences(context);
        // Missing keys fall back to a null id and false.
        return new AdvertisingInfo(preferences.getString("id", null), preferences.getBoolean("lat", false));
    }

    public static void save(Context context, AdvertisingInfo info) {
        // apply updates the in-memory values at once and writes them to disk in the background.
        preferences(context).edit().putString("id", info.id).putBoolean("lat", info.limitAdTracking).apply();
    }
}
