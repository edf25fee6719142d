/*
 * Parses the Flurry settings for the whole network. The parent class reads the shared fields, then
 * the API key is read from key "k". FlurryNetwork later uses that key to start the Flurry agent.
 */
package com.bribetra.sdk.mediation.flurry;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class FlurryConfig extends MediationConfig {

    public String apiKey;

    public FlurryConfig(JSONObject configObj) throws ConfigParseException {
        super(configObj);

        try {
            // A missing key becomes a ConfigParseException, so network configure fails before any
            // agent set-up is scheduled.
            this.apiKey = configObj.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException("Flurry", e);
        }
    }

    @Override
    protected String getNetworkName() {
        return "Flurry";
    }

}
