package com.bribetra.sdk.manager.advertising;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.bribetra.sdk.model.AdvertisingInfo;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.ThreadUtil;
import com.bribetra.sdk.util.storage.AdvertisingInfoStorage;

import java.util.concurrent.Semaphore;

/**
 * Cette classe est chargée de gérer les informations relatives à l'Advertising ID.
 */
public final class AdvertisingInfoManager {

    private static AdvertisingInfoManager instance = null;

    private AdvertisingInfo info = null;

    /**
     * Starts with zero permits; storeInfo and a failed fetch each add one. waitForInfo takes a
     * permit and gives it back, so later waiters also pass.
     */
    private Semaphore ready = new Semaphore(0);

    public static synchronized AdvertisingInfoManager getInstance() {
        if (AdvertisingInfoManager.instance == null) {
            AdvertisingInfoManager.instance = new AdvertisingInfoManager();
        }
        return AdvertisingInfoManager.instance;
    }

    /**
     * Permet de charger à la volée les informations publicitaires de l'appli.
     *
     * @param context Le contexte initial sous lequel les informations publicitaires
     *                sont stockées.
     */
    public final synchronized void load(Context context) {
        // The application context is the one handed to the background thread and to storage.
        final Context applicationContext = context.getApplicationContext();

        if (this.info != null) return; // information déjà chargée!

        // Récupération du stockage local (s'il y en a un!)
        boolean valid = false;
        AdvertisingInfo info = AdvertisingInfoStorage.load(applicationContext);
        // Stored info must be non-null here. Valid stored info is used at once and no fetch thread
        // is started.
        if (info.isValid()) {
            // on a un ID valide récupéré depuis le stockage
            this.storeInfo(applicationContext, info);
            valid = true;
        }

        if (!valid) {
            // Sinon on va devoir la trouver!
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The fetch runs on a new thread. On any Throwable it is logged, nothing is
                        // stored, and waitForInfo callers are let through.
                        AdvertisingInfo fetchedInfo = extractAdvertisingInfoFromEnv(applicationContext);
                        notifyAdvertiserInfoFetched(
                                applicationContext,
                                fetchedInfo
                        );
                    } catch (Throwable e) {
                        ErrorLogger.error(
                                "AdvertisingInfoManager.extractAdvertisingInfoFromEnv",
                                e
                        );
                        AdvertisingInfoManager.this.ready.release();
                    }
                }
            }).start();
        }
    }

    private AdvertisingInfo extractAdvertisingInfoFromEnv(Context appContext) throws Settings.SettingNotFoundException {
        AdvertisingInfoFetcher advertisingInfoFetcher;
        String manufacturer = Build.MANUFACTURER;
        // Case-insensitive match: only the "amazon" manufacturer uses the Amazon fetcher, every
        // other device uses the default one.
        if ("amazon".equalsIgnoreCase(manufacturer)) {
            advertisingInfoFetcher = new AmazonAdvertisingInfoFetcher();
        } else {
            advertisingInfoFetcher = new DefaultAdvertisingInfoFetcher();
        }
        return advertisingInfoFetcher.fetch(appContext);
    }

    /**
     * Info is kept even when invalid, so getInfo can return non-null invalid info. Only valid info
     * is persisted.
     */
    final synchronized void storeInfo(Context appContext, AdvertisingInfo info) {
        this.info = info;
        if (info.isValid()) {
            // on stocke l'info
            AdvertisingInfoStorage.save(appContext, info);
        }
        this.ready.release();
    }

    private void notifyAdvertiserInfoFetched(
            final Context appContext,
            final AdvertisingInfo info
    ) {
        // Storing is posted through ThreadUtil instead of being called directly from the fetch
        // thread.
        ThreadUtil.post(
                "AdvertisingInfoManager.notifyAdvertiserInfoFetched",
                new Runnable() {
                    @Override
                    public void run() {
                        AdvertisingInfoManager.this.storeInfo(
                                appContext,
                                info
                        );
                    }
                }
        );
    }

    /**
     * Attend que l'Adveritser ID soit disponible.
     */
    public final void waitForInfo() {
        // Returns at once when info is already set. An interrupt ends the wait without info being
        // available.
        if (this.info == null) {
            try {
                this.ready.acquire();
                this.ready.release();
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * Renvoie l'Advertising ID courant, ou null s'il n'est pas disponible.
     *
     * @return L'Advertising ID actuelle.
     */
    public final synchronized AdvertisingInfo getInfo() {
        return this.info;
    }

}
