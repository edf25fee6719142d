package com.bribetra.sdk.mediation.adcolony;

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

import org.json.JSONObject;

/**
 * Interstitial adapter for AdColony. show() and isLoaded() read the interstitial held by the
 * listener, not the one passed to the constructor.
 */
public final class AdColonyAd implements MediationInterstitial {

    Activity activity = null;
    private AdColonyNetwork network = null;
    // config object (contains all the config information)
    private AdColonyPlacementConfig config = null;
    // helper for the initialization on AdColony
    private AdColonyInitializer helper = new AdColonyInitializer();
    private AdColonyListener listener = new AdColonyListener(this);

    public AdColonyAd(AdColonyNetwork network) {
        this.network = network;
    }

    /**
     * Charge l'ad
     *
     * @throws MediationLoadException
     */
    @Override
    public final void checkIntegration() throws MediationLoadException {
        // Uses the activity from the last setActivity() call, which is null if it was never
        // called.
        AdColonyLoader loader = new AdColonyLoader(this, this.activity);
        loader.load();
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
        this.listener.listener = listener;
    }

    /**
     * Défini les paramètres communs à tous les ad du network
     */
    @Override
    public final void setInitParams(MediationInitParams initParams) {
        // Un ad AdColony n'a pas besoin de ces paramètres
    }

    /**
     * Setter de l'objet à contacter en cas d'évènement interstitiel
     */
    @Override
    public final void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener.interstitialListener = listener;
    }

    @Override
    public final void configure(JSONObject json) throws ConfigException {
        if (json == null) {
            // A missing placement JSON fails with the network name instead of leaving config null.
            throw new NullConfigException(this.network.getName());
        }

        this.config = new AdColonyPlacementConfig(json);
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
        // Initialization runs again before every zone request. requestAd() needs parseConfig()
        // first, since config supplies the zone id.
        this.helper.initialize(this.activity, this.network.adInfo);

        com.adcolony.sdk.AdColony.requestInterstitial(this.config.zoneId, this.listener);
    }

    @Override
    public final void show() {
        // Call only once isLoaded() is true, because the listener's interstitial is read here
        // without a null check.
        this.listener.interstitial.show();
    }

    @Override
    public final boolean isLoaded() {
        // Loaded means the listener holds an interstitial that has not expired.
        return this.listener.interstitial != null && !this.listener.interstitial.isExpired();
    }

    @Override
    public final void destroy() {
        this.listener.destroy();
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }
}
