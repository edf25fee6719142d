/*
 * Parses the AerServ SDK-level JSON, reading the shared fields through MediationConfig and
 * requiring the app key under "k" that AerServNetwork passes to AerServSdk.init.
 */
package com.bribetra.sdk.mediation.aerserv;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Configuration of AerServ
 */
public final class AerServSdkConfig extends MediationConfig {

    public String appKey;

    public AerServSdkConfig(JSONObject json) throws ConfigParseException {
        super(json);

        try {
            // A missing "k" is wrapped in a ConfigParseException tagged "AerServ".
            this.appKey = json.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException("AerServ", e);
        }
    }

    @Override
    protected String getNetworkName() {
        return "AerServ";
    }

}
