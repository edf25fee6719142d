package com.bribetra.sdk.mediation.amazon;

import com.bribetra.sdk.exception.mediation.InvalidSettingsException;
import com.bribetra.sdk.mediation.MediationSettings;

/**
 * Paramètres de ciblage
 */
public final class AdSettings extends MediationSettings {

    public AdSettings(org.json.JSONObject settings) throws InvalidSettingsException {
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

        // The value is truncated to int before scaling by 1000, so any fractional part is lost;
        // for example 2.7 becomes 2000.
        return this.floorPrice.intValue() * 1000L;
    }

}
