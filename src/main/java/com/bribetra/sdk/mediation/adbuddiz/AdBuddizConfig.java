/*
 * Parses the AdBuddiz network config: the base MediationConfig takes the JSON first, then the
 * publisher key is read from key "k", and a missing key turns the JSONException into a
 * ConfigParseException named for AdBuddiz.
 */
package com.bribetra.sdk.mediation.adbuddiz;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdBuddizConfig extends MediationConfig {

	@Override
	protected String getNetworkName() {
		return "AdBuddiz";
	}

	public String publisherKey;

	public AdBuddizConfig(JSONObject json) throws ConfigParseException {
		super(json);
		try {
			this.publisherKey = json.getString("k");
		} catch (JSONException e) {
			throw new ConfigParseException("AdBuddiz", e);
		}
	}

}
