/*
 * Holds the InMobi account id read from the network's JSON config under key "k"; a missing value
 * surfaces as ConfigParseException tagged InMobi.
 */
package com.bribetra.sdk.mediation.inmobi;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiConfig extends MediationConfig {

    public String accountId;

    public InMobiConfig(JSONObject data) throws ConfigParseException {
        super(data);
        try {
            this.accountId = data.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException("InMobi", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "InMobi";
    }

}
