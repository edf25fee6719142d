package com.bribetra.sdk.mediation.amazon;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

/**
 * Configuration du SDk Amazon
 */
public final class Config extends MediationConfig {

    public String apiKey;

    public Config(org.json.JSONObject config) throws ConfigParseException {
        super(config);

        try {
            // The key "k" is mandatory; a missing or non-string value turns into
            // ConfigParseException.
            this.apiKey = config.getString("k");
        } catch (org.json.JSONException e) {
            throw new ConfigParseException(this.getNetworkName(), e);
        }
    }

    @Override
    protected final String getNetworkName() {
        // Must match the name returned by NetworkAdapter.getName.
        return "Amazon";
    }

}
