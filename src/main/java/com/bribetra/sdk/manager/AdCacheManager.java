package com.bribetra.sdk.manager;

import android.Manifest;
import android.content.Context;

import com.bribetra.sdk.exception.requirement.InitException;
import com.bribetra.sdk.exception.requirement.NetworkStateException;
import com.bribetra.sdk.exception.requirement.PermissionException;
import com.bribetra.sdk.manager.core.storage.cache.AdCacheStore;
import com.bribetra.sdk.manager.core.storage.cache.NamedCacheStore;
import com.bribetra.sdk.model.ad.CachedAd;
import com.bribetra.sdk.util.SdkContext;
import com.bribetra.sdk.util.SdkState;
import com.bribetra.sdk.util.device.NetworkUtil;
import com.bribetra.sdk.util.device.PermissionUtil;

import java.util.HashSet;
import java.util.Set;

/**
 * Cette classe permet de gérer de manière thread-safe le cache des publicités.
 */
public final class AdCacheManager {

    /**
     * Created lazily by getInstance, whose class-level lock keeps concurrent first calls from
     * building two managers.
     */
    private static AdCacheManager instance = null;

    /**
     * In-memory copy of the stored ad. Null means it has not been loaded yet or was cleared, so
     * the next getAd reads the store again.
     */
    private static CachedAd lastAd = null;
    public AdCacheStore store = null;
    public Set<CacheListener> listeners = new HashSet<CacheListener>();

    private AdCacheManager() {
        this.store = new NamedCacheStore("cfg");
    }

    public synchronized static AdCacheManager getInstance() {
        if (AdCacheManager.instance == null) {
            AdCacheManager.instance = new AdCacheManager();
        }
        return AdCacheManager.instance;
    }

    /**
     * Returns null when there is no SDK context, no ad, or the ad carries a flag the caller
     * refuses. An ad flagged both imperative and nonImperative needs both flags accepted.
     */
    public synchronized CachedAd getAd(
            boolean acceptImperativeAd,
            boolean acceptNonImperativeAd
    ) {
        // on vérifie la disponibilité des requirements
        if (SdkContext.get() == null) {
            return null;
        }

        // The store is read only after the context check, so nothing is loaded before the SDK has
        // a context.
        if (lastAd == null) {
            // Pour optimiser, on essaye de faire l'appel de chargement du cache uniquement
            // si lastAd est à null, ceci après avoir vérifié les requirements
            lastAd = this.store.load();
        }

        if (lastAd == null) {
            return null;
        }

        if (lastAd.imperative && !acceptImperativeAd) {
            return null;
        }

        if (lastAd.nonImperative && !acceptNonImperativeAd) {
            return null;
        }

        return lastAd;
    }

    public Long getAdTimestamp(
            boolean acceptImperativeAd
    ) {
        // Passing false for non-imperative ads means an ad flagged nonImperative always yields a
        // null timestamp.
        CachedAd ad = this.getAd(acceptImperativeAd, false);
        if (ad == null) return null;
        return ad.timestamp;
    }

    public synchronized void updateAd(CachedAd ad) {
        // Only a strictly newer timestamp replaces the current ad. An equal or older one is
        // dropped without notifying listeners or storing.
        if (
                AdCacheManager.lastAd == null
                        || AdCacheManager.lastAd.timestamp < ad.timestamp
                ) {
            AdCacheManager.lastAd = ad;
            // Listeners run while both this manager and the listener set are locked, and before
            // the ad is written to the store.
            synchronized (this.listeners) {
                for (CacheListener listener : this.listeners) {
                    listener.onAdUpdated(ad);
                }
            }
            this.store.store(ad);
        }
    }

    public synchronized void clear() {
        // on ne vide le cache que si une pub est présente
        if (this.getAd(true, true) != null) {
            lastAd = null;
            this.store.clear();
        }
    }

    public static void checkRequirements(
            Context context,
            boolean networkAccessRequired
    ) throws InitException, PermissionException, NetworkStateException {
        // on vérifie qu'on a la permission d'accéder à Internet
        if (!PermissionUtil.hasPermission(context, Manifest.permission.INTERNET)) {
            throw new PermissionException();
        }
        // on vérifie qu'on est bien connecté au SDK
        if (SdkState.getCurrent() == null) {
            throw new InitException();
        }

        // On vérifie la connexion
        if (networkAccessRequired) {
            boolean permissionOK = true;
            // Without ACCESS_NETWORK_STATE the connection cannot be queried, so it is treated as
            // connected. Only a confirmed missing active network throws.
            if (!PermissionUtil.hasPermission(
                    context,
                    Manifest.permission.ACCESS_NETWORK_STATE
            )) {
                // On ne peut pas savoir si le réseau est OK ou pas :
                // donc on l'ignore
                permissionOK = false;
            }
            boolean connected = true;
            if (permissionOK && NetworkUtil.getActiveNetworkInfo(context) == null) {
                connected = false;
            }
            if (!connected) {
                throw new NetworkStateException();
            }
        }
    }

    public interface CacheListener {
        void onAdUpdated(CachedAd ad);
    }

}
