/*
 * Stores one CachedAd under four preference keys: ts, imp, nimp and content, the last as JSON
 * text. Each method fetches the preferences file anew, so it follows whichever context SdkContext
 * holds at that moment.
 */
package com.bribetra.sdk.manager.core.storage.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.bribetra.sdk.model.ad.CachedAd;
import com.bribetra.sdk.util.SdkContext;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the cached ad in the SharedPreferences file of the given name, on the SDK context. Without a
 * context nothing is read or written.
 */
public class NamedCacheStore implements AdCacheStore {

    private final String name;

    public NamedCacheStore(String name) {
        this.name = name;
    }

    private SharedPreferences preferences() {
        Context context = SdkContext.get();
        return context == null ? null : context.getSharedPreferences(this.name, Context.MODE_PRIVATE);
    }

    @Override
    public CachedAd load() {
        SharedPreferences preferences = this.preferences();
        // Every store writes ts, so its presence marks a stored ad; a fresh file makes load return
        // null.
        if (preferences == null || !preferences.contains("ts")) {
            return null;
        }
        CachedAd ad = new CachedAd();
        ad.timestamp = preferences.getLong("ts", 0);
        ad.imperative = preferences.getBoolean("imp", false);
        ad.nonImperative = preferences.getBoolean("nimp", false);
        String content = preferences.getString("content", null);
        try {
            // Content that fails to parse discards the whole ad rather than returning one without
            // content.
            ad.content = content == null ? null : new JSONObject(content);
        } catch (JSONException e) {
            return null;
        }
        return ad;
    }

    @Override
    public void store(CachedAd ad) {
        SharedPreferences preferences = this.preferences();
        if (preferences == null) {
            return;
        }
        // putString with null removes the content key, so a later load reads null back. apply
        // writes to disk in the background, but a load right after already sees the new values in
        // memory.
        preferences.edit()
                .putLong("ts", ad.timestamp)
                .putBoolean("imp", ad.imperative)
                .putBoolean("nimp", ad.nonImperative)
                .putString("content", ad.content == null ? null : ad.content.toString())
                .apply();
    }

    @Override
    public void clear() {
        SharedPreferences preferences = this.preferences();
        if (preferences != null) {
            preferences.edit().clear().apply();
        }
    }
}
