/*
 * Parses per-ad Tapjoy settings: the base MediationSettings takes the JSON, then the placement
 * name is read from key "p", and a missing key becomes a ConfigException named for Tapjoy.
 */
package com.bribetra.sdk.mediation.tapjoy;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class TapjoyAdInfo extends MediationSettings {

	@Override
	protected String getNetworkName() {
		return "Tapjoy";
	}

	public String placementName;

	public TapjoyAdInfo(JSONObject json) throws ConfigException {
		super(json);
		try {
			this.placementName = json.getString("p");
		} catch (JSONException e) {
			throw new ConfigException("Tapjoy", e);
		}
	}

}
