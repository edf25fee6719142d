/*
 * Parses the network-level config by running the base MediationConfig parsing first, then reading
 * the required "k" string into apiKey, which OguryNetwork hands to the SDK start call.
 */
package com.bribetra.sdk.mediation.ogury;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class OguryParameters extends MediationConfig {

    public String apiKey;
    /*
    {
        "k": "API_KEY"
    }
     */

    public OguryParameters(JSONObject jsonObj) throws ConfigParseException {
        super(jsonObj);

        try {
            // A missing "k" makes getString throw, and this surfaces as ConfigParseException.
            this.apiKey = jsonObj.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException("Ogury", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "Ogury";
    }

}
