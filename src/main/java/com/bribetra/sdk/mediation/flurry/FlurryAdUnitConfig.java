/*
 * Parses the settings for one Flurry ad unit from JSON. The parent class reads the shared
 * settings, then the ad unit id is read from key "aui".
 */
package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlurryAdUnitConfig extends MediationSettings {

    public String adUnitId;

    public FlurryAdUnitConfig(JSONObject configObj) throws ConfigException {
        super(configObj);

        try {
            // A missing "aui" key becomes a ConfigException tagged Flurry, so configure fails
            // instead of load failing later.
            this.adUnitId = configObj.getString("aui");
        } catch (JSONException e) {
            throw new ConfigException("Flurry", e);
        }
    }

    @Override
    protected String getNetworkName() {
        return "Flurry";
    }

}
