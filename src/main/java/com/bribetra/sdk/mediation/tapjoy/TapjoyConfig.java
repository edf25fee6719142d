/*
 * Parses the Tapjoy network config: the base MediationConfig takes the JSON, then the app key is
 * read from key "k", and a missing key becomes a ConfigParseException named for Tapjoy.
 */
package com.bribetra.sdk.mediation.tapjoy;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class TapjoyConfig extends MediationConfig {

	@Override
	protected String getNetworkName() {
		return "Tapjoy";
	}

	public String appKey;

	public TapjoyConfig(JSONObject json) throws ConfigParseException {
		super(json);
		try {
			this.appKey = json.getString("k");
		} catch (JSONException e) {
			throw new ConfigParseException("Tapjoy", e);
		}
	}

}
