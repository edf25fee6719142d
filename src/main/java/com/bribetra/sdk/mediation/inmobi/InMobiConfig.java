package com.bribetra.sdk.mediation.inmobi;

import com.bribetra.sdk.core.exception.InvalidNetworkConfigException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class InMobiConfig extends MediationConfig {

    public String accountId;

    /**
     * Reads the account id from key "k"; if the key is absent, the JSON error is wrapped in a
     * network config exception.
     */
    public InMobiConfig(JSONObject data) throws InvalidNetworkConfigException {
        super(data);
        try {
            this.accountId = data.getString("k");
        } catch (JSONException e) {
            throw new InvalidNetworkConfigException("InMobi", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "InMobi";
    }

}
