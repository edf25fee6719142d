package com.bribetra.sdk.mediation;

import com.bribetra.sdk.model.consent.ConsentPolicy;

import org.json.JSONObject;

/** Network-level configuration, built from the network JSON by each entry's config subclass. */
public abstract class MediationConfig {

    /** The network JSON this configuration was built from. */
    public final JSONObject json;

    /** The subclass's getNetworkName(), taken when built. */
    public final String networkName;

    /** Read by FlurryNetwork. No JSON key sets it, so it stays null here. */
    public ConsentPolicy consentPolicy = null;

    /** Declares no checked exception: subclasses declare their own around super(json). */
    protected MediationConfig(JSONObject json) {
        this.json = json;
        // This calls the subclass override before the subclass constructor body has run, so
        // getNetworkName() must return a constant and must not read subclass fields.
        this.networkName = this.getNetworkName();
    }

    protected abstract String getNetworkName();
}
