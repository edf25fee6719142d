/*
 * Holds the Vungle placement id for one ad, read from key "p" after the base placement config
 * parses the shared fields.
 */
package com.bribetra.sdk.mediation.vungle;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationPlacementConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class VunglePlacementConfig extends MediationPlacementConfig {

    public String placement;

    public VunglePlacementConfig(JSONObject json) throws ConfigException {
        super(json);

        try {
            // A missing "p" throws and is rethrown as ConfigException; VungleAd.configure then
            // keeps its previous placementConfig.
            this.placement = json.getString("p");
        } catch (JSONException e) {
            throw new ConfigException("Vungle", e);
        }
    }

    @Override
    protected String getNetworkName() {
        return "Vungle";
    }

}
