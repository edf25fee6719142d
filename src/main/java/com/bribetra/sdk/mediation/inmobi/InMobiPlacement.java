/*
 * Holds the numeric InMobi placement id read from key "pi" of a placement's JSON; a missing value,
 * or one that cannot be coerced to long, surfaces as ConfigException tagged InMobi.
 */
package com.bribetra.sdk.mediation.inmobi;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiPlacement extends MediationSettings {

    public long placementId;

    public InMobiPlacement(JSONObject data) throws ConfigException {
        super(data);
        try {
            this.placementId = data.getLong("pi");
        } catch (JSONException e) {
            throw new ConfigException("InMobi", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "InMobi";
    }

}
