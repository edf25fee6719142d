/*
 * Parses one AerServ placement's JSON, where "p" is the required placement id. The keys "ebb",
 * "bbt" and "uhb" fill optional fields that stay null when absent, so the config builder can skip
 * them.
 */
package com.bribetra.sdk.mediation.aerserv;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class AerServUnitConfig extends MediationSettings {

    public String placementId;
    public Boolean backButtonEnabled;
    public Integer backButtonTimeout;
    public Boolean useHeaderBidding;

    public AerServUnitConfig(JSONObject json) throws ConfigException {
        super(json);

        try {
            // A missing "p", or an optional key whose value cannot be read as the expected boolean
            // or int, ends the parse with a ConfigException.
            this.placementId = json.getString("p");
            if (json.has("ebb")) {
                this.backButtonEnabled = json.getBoolean("ebb");
            }
            if (json.has("bbt")) {
                this.backButtonTimeout = json.getInt("bbt");
            }
            if (json.has("uhb")) {
                this.useHeaderBidding = json.getBoolean("uhb");
            }
        } catch (JSONException e) {
            throw new ConfigException("AerServ", e);
        }
    }

    @Override
    protected String getNetworkName() {
        return "AerServ";
    }

}
