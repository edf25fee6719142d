package com.bribetra.sdk.mediation.amazon;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

/**
 * Paramètres de ciblage
 */
public final class AdSettings extends MediationSettings {

    public AdSettings(org.json.JSONObject settings) throws ConfigException {
        super(settings);
    }

    @Override
    protected final String getExtra() {
        // This network carries no extra settings.
        return null;
    }

    public final Long getFloorPrice() {
        if (this.floorPrice == null) {
            return null;
        }

        // Scaled by 1000 and then rounded, so the fractional part counts; for example 2.7 becomes
        // 2700.
        return Math.round(this.floorPrice * 1000);
    }

}
