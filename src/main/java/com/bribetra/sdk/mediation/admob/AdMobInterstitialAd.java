/*
 * Adapts an AdMob InterstitialAd to the MediationInterstitial contract. configure() parses the
 * unit settings, load() creates a new InterstitialAd on the activity with that unit id and a
 * request from the network, and show() displays it. A single AdListener forwards load results
 * through errorHandler to the MediationListener, and click, open and close events to the
 * InterstitialAdListener. The activity must be set, through createInterstitial or setActivity, and
 * configure() must run before load(), which must run before show().
 */
package com.bribetra.sdk.mediation.admob;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONObject;

public final class AdMobInterstitialAd implements MediationInterstitial {
    /**
     * Package-visible so that AdMobNetwork.createInterstitial can assign it directly; load() uses
     * it as the context of the InterstitialAd.
     */
    Activity activity = null;
    private AdMobNetwork network = null;
    private AdMobUnitConfig config = null;
    private InterstitialAd interstitialAd = null;
    private AdRequest adRequest = null;
    AdMobErrorHandler errorHandler = new AdMobErrorHandler(this);
    InterstitialAdListener listener = null;

    /**
     * The same listener is attached to every InterstitialAd that load() creates, and it reads the
     * listener fields only when an event fires, so listeners set after load() still receive
     * events.
     */
    private final AdListener adListener = new AdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            errorHandler.notifyFailed(errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            // Events that arrive before setInterstitialAdListener is called are dropped.
            if (listener != null) {
                listener.onAdClicked(AdMobInterstitialAd.this);
            }
        }

        @Override
        public void onAdLoaded() {
            errorHandler.notifyLoaded();
        }

        @Override
        public void onAdClosed() {
            if (listener != null) {
                listener.onAdClosed(AdMobInterstitialAd.this);
            }
        }

        @Override
        public void onAdOpened() {
            if (listener != null) {
                listener.onAdShown();
            }
        }
    };

    /**
     * Constructeur avec le network
     *
     * @param network le réseau
     */
    public AdMobInterstitialAd(AdMobNetwork network) {
        this.network = network;
    }

    /**
     * Charge l'ad
     *
     * @throws MediationLoadException
     */
    @Override
    public final void checkIntegration() throws MediationLoadException {
        // Passes this ad and whichever activity is set at call time to a new
        // AdMobInterstitialLoader.
        new AdMobInterstitialLoader(this, this.activity).load();
    }

    /**
     * Défini l'activity qui va afficher l'ad
     */
    @Override
    public final void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Setter de l'objet MediationListener à contacter au moment du chargement de cet ad.
     */
    @Override
    public final void setMediationListener(MediationListener listener) {
        // Load results are not stored on this class; they reach this listener only through
        // errorHandler.
        this.errorHandler.listener = listener;
    }

    /**
     * Défini les paramètres communs à tous les ad du network
     */
    @Override
    public final void setInitParams(MediationInitParams initParams) {
    }

    /**
     * Setter de l'objet à contacter en cas d'évènement interstitiel
     */
    @Override
    public final void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void configure(JSONObject json) throws ConfigException {
        // A null config is rejected here, with the network's name in the exception.
        if (json == null) {
            throw new NullConfigException(this.network.getName());
        }

        this.config = new AdMobUnitConfig(json);
    }

    @Override
    public final boolean supportsEvent(int eventType) {
        // This adapter reports no event itself, whatever the event type.
        return false;
    }

    @Override
    public final MediationSettings getSettings() {
        return this.config;
    }

    @Override
    public final void load() {
        // On créé un ad interstitiel
        this.interstitialAd = new InterstitialAd(this.activity);
        // config stays null until configure() succeeds, so this line requires configure() to have
        // run first.
        this.interstitialAd.setAdUnitId(this.config.adUnitId);
        // The listener is attached before loadAd, so the load result reaches errorHandler. The
        // request is rebuilt on each load from the network's current params and consent.
        this.interstitialAd.setAdListener(this.adListener);

        // On prépare la requête
        this.adRequest = this.network.buildRequest().buildRequest();
        // On le charge
        this.interstitialAd.loadAd(adRequest);
    }

    @Override
    public final void show() {
        // Before load() or after destroy() interstitialAd is null; isLoaded() tells whether an ad
        // is ready.
        this.interstitialAd.show();
    }

    @Override
    public final boolean isLoaded() {
        // False before load(), after destroy(), and until AdMob reports a loaded ad.
        return this.interstitialAd != null && this.interstitialAd.isLoaded();
    }

    @Override
    public final void destroy() {
        // Detaching the listener stops late AdMob callbacks from reaching either listener.
        // Clearing the field makes isLoaded() false, and a later load() creates a new ad.
        if (this.interstitialAd != null) {
            // Désabonnement du listener
            this.interstitialAd.setAdListener(null);
        }

        this.interstitialAd = null;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }
}
