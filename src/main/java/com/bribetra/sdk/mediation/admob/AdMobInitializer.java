package com.bribetra.sdk.mediation.admob;

import android.annotation.SuppressLint;
import android.content.Context;

import com.bribetra.sdk.util.SdkUtils;
import com.google.android.gms.ads.MobileAds;

/**
 * Initialiseur de la classe AdMob pour le réseau AdMob
 */
public class AdMobInitializer {

    /**
     * appId and initialized are shared by all instances under the class lock. dirty belongs to
     * each instance.
     */
    private static String appId;
    private static boolean initialized = false;
    public Float volume = null;
    private Context context = null;
    private boolean muted = false;
    private boolean dirty = false;

    /**
     * Constructeur avec le contexte
     *
     * @param context
     */
    public AdMobInitializer(Context context) {
        this.context = context;
    }

    /**
     * Définit si les ads doivent être muets.
     *
     * @param muted true pour couper le son, ignoré si null
     */
    public final AdMobInitializer setMuted(Boolean muted) {
        if (muted != null) {
            this.muted = muted.booleanValue();
        }

        return this;
    }

    /**
     * Définit l'id de l'application AdMob.
     *
     * @param appId l'id de l'application
     * @return Builder pour que vous puissiez enchainer l'execution
     */
    public final AdMobInitializer setAppId(String appId) {
        synchronized (AdMobInitializer.class) {
            // A null id never clears a stored one. Only a new, different id marks this instance
            // dirty, which forces another MobileAds.initialize().
            if (AdMobInitializer.appId == null && appId == null) {
                return this;
            }

            if (appId != null && !appId.equals(AdMobInitializer.appId)) {
                AdMobInitializer.appId = appId;
                this.dirty = true;
            }

            return this;
        }
    }

    /**
     * Initialise l'application pour Google Play Service
     */
    @SuppressLint("MissingPermission")
    public final void initialize() {
        Integer playServicesVersion = SdkUtils.getPlayServicesVersion(this.context);

        // on vérifie que les playServices sont disponible
        if (playServicesVersion == null) {
            return;
        }

        // Si la version de Play Services est insuffisante, on ignore l'initialisation
        if (playServicesVersion.intValue() < 9000000) {
            // Below 9000000, as with an unknown version, everything is skipped, including the mute
            // and volume settings below.
            return;
        }

        // On n'initialise l'application AdMob qu'une seule fois
        synchronized (AdMobInitializer.class) {
            // Runs once per process, or again when this instance changed the app id. dirty is
            // never reset, so a dirty instance initializes again on every call.
            if (!initialized || this.dirty) {
                initialized = true;

                MobileAds.initialize(this.context.getApplicationContext(), AdMobInitializer.appId);
            }
        }

        // on défini si l'ad est muet ou non
        MobileAds.setAppMuted(this.muted);
        // Muting forces the volume to 0. When unmuted the volume defaults to 1, and a configured
        // volume such as 0.5 then overrides it.
        MobileAds.setAppVolume(this.muted ? 0.0f : 1.0f);

        if (!this.muted && this.volume != null) {
            MobileAds.setAppVolume(this.volume);
        }
    }
}
