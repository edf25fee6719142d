/*
 * Parses the VidCoin network params: the base MediationConfig reads the shared fields, then the
 * API key is read from key "k".
 */
package com.bribetra.sdk.mediation.vidcoin;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VidCoin config
 */

public final class VidCoinConfig extends MediationConfig {

    public String apiKey;

    public VidCoinConfig(JSONObject params) throws ConfigParseException {
        super(params);

        try {
            // getString throws when "k" is missing or null, and that is rethrown as
            // ConfigParseException with a null message argument.
            this.apiKey = params.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException(null, e);
        }
    }

    @Override
    protected String getNetworkName() {
        return null;
    }

}
