package com.bribetra.sdk.mediation.amazon;

import com.bribetra.sdk.exception.mediation.InvalidConfigException;
import com.bribetra.sdk.mediation.MediationConfig;

/**
 * Configuration du SDk Amazon
 */
public final class Config extends MediationConfig {

    public String apiKey;

    public Config(org.json.JSONObject config) throws InvalidConfigException {
        super(config);

        try {
            // The key "k" is mandatory; a missing or non-string value turns into
            // InvalidConfigException.
            this.apiKey = config.getString("k");
        } catch (org.json.JSONException e) {
            throw new InvalidConfigException(this.getNetworkName(), e);
        }
    }

    @Override
    protected final String getNetworkName() {
        // Must match the name returned by NetworkAdapter.getName.
        return "Amazon";
    }

}
