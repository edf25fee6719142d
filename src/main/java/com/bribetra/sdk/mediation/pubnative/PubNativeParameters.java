/*
 * Parses the network-level config by running the base MediationConfig parsing, then reading the
 * required "k" string into apiKey; a missing key raises ConfigParseException naming the network.
 */
package com.bribetra.sdk.mediation.pubnative;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class PubNativeParameters extends MediationConfig {

    /**
     * Holds a value once construction succeeds, because getString either returns a string or
     * throws.
     */
    public String apiKey = null;
    /*
    {
        "k": "API_KEY"
    }
     */

    public PubNativeParameters(JSONObject jsonObj) throws ConfigParseException {
        super(jsonObj);

        try {
            this.apiKey = jsonObj.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException("PubNative", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "PubNative";
    }

}
