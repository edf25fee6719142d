/*
 * Settings for one Mobvista unit, read from the JSON given to configure(); both string keys "ui"
 * and "ri" are required.
 */
package com.bribetra.sdk.mediation.mobvista;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class MobvistaUnitSettings extends MediationSettings {

	public String unitId;
	public String placementId;

	public MobvistaUnitSettings(JSONObject _params) throws ConfigException {
		super(_params);
		try {
			// If either key is missing, the error is rethrown as a ConfigException tagged
			// Mobvista; unitId later becomes the handler's "unit_id" property.
			this.unitId = _params.getString("ui");
			this.placementId = _params.getString("ri");
		} catch (JSONException e) {
			throw new ConfigException("Mobvista", e);
		}
	}

	@Override
	protected final String getNetworkName() {
        return "Mobvista";
	}
}
