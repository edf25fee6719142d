package com.bribetra.sdk.manager.core.storage.cache;

import com.bribetra.sdk.model.ad.CachedAd;

/** Persists the one cached ad. */
public interface AdCacheStore {

    /** The stored ad, or null when none is stored. */
    CachedAd load();

    void store(CachedAd ad);

    /**
     * After clearing, load returns null.
     */
    void clear();
}
