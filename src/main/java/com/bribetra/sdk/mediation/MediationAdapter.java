package com.bribetra.sdk.mediation;

import com.bribetra.sdk.exception.mediation.AdSizeException;
import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.MediationLoadException;

import org.json.JSONObject;

/**
 * What every ad adapter (interstitial or banner) offers the facade, in the order the facade calls it:
 * listeners, init params, unit JSON, integration check, load, then isLoaded / destroy.
 */
public interface MediationAdapter {

    /**
     * Set before load so no callback is missed; the facade passes the same Step here and to the
     * kind-specific listener.
     */
    void setMediationListener(MediationListener listener);

    void setInitParams(MediationInitParams params);

    /** Parses the ad-unit JSON; a null JSON is rejected with a ConfigException subtype. */
    void configure(JSONObject json) throws ConfigException;

    void checkIntegration() throws MediationLoadException;

    /** Banners may refuse their size; MediationInterstitial narrows this to no checked exception. */
    void load() throws AdSizeException;

    /**
     * Interstitials.show consults this before showing a filled run.
     */
    boolean isLoaded();

    /**
     * Called on a failed load, on a closed interstitial, and when a banner view takes a new
     * banner.
     */
    void destroy();

    MediationSettings getSettings();

    MediationNetwork getNetwork();

    /** True when the adapter reports the event itself (MediationEventType.STATUS / FILL). */
    boolean supportsEvent(int eventType);
}
