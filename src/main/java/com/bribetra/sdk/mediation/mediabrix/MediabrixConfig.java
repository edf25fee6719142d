/*
 * Holds the MediaBrix account id read from key "k" of the network JSON. The adapter passes it to
 * the initializer as the SDK instance id, and a missing key surfaces as ConfigParseException
 * tagged MediaBrix.
 */
package com.bribetra.sdk.mediation.mediabrix;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediabrixConfig extends MediationConfig {

    public String accountId;

    public MediabrixConfig(JSONObject params) throws ConfigParseException {
        super(params);
        try {
            this.accountId = params.getString("k");
        } catch (JSONException e) {
            throw new ConfigParseException("MediaBrix", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "MediaBrix";
    }

}
