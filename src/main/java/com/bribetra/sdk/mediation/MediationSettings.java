package com.bribetra.sdk.mediation;

import org.json.JSONObject;

/** Ad-unit configuration, built from the unit JSON by each adapter's settings subclass. */
public abstract class MediationSettings {

    /** The ad-unit JSON these settings were built from. */
    public final JSONObject json;

    /** The subclass's getNetworkName(), taken when built. */
    public final String networkName;

    /** Read by amazon.AdSettings. No JSON key sets it, so it stays null here. */
    public Double floorPrice = null;

    /** Declares no checked exception (subclasses declare their own around super(json)). */
    protected MediationSettings(JSONObject json) {
        this.json = json;
        // This is a virtual call made before the subclass constructor body runs, so the override
        // must not read subclass fields. amazon.AdSettings leaves this null.
        this.networkName = this.getNetworkName();
    }

    /** Overridden by every settings class except amazon.AdSettings, which then names none. */
    protected String getNetworkName() {
        return null;
    }

    /** Overridden only by amazon.AdSettings ("no extra settings"). */
    protected String getExtra() {
        // Null means there are no extra settings.
        return null;
    }
}
