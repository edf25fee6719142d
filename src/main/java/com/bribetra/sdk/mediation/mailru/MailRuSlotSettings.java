/*
 * Settings for one MailRu slot: after MediationSettings takes the JSON, the required key "si" is
 * read as the long slotId that the adapters load with.
 */
package com.bribetra.sdk.mediation.mailru;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Représentation des paramètres d'un emplacement pour le réseau mailru
 */
public final class MailRuSlotSettings extends MediationSettings {

	/**
	 * L'identifiant de l'emplacement
	 */
	public long slotId = 0;

	public MailRuSlotSettings(JSONObject _params) throws ConfigException {
		super(_params);
		try {
			// A missing or non-numeric "si" is rethrown as a ConfigException tagged MailRu, so no
			// instance is ever returned without a parsed slot id.
			this.slotId = _params.getLong("si");
		} catch (JSONException e) {
			throw new ConfigException("MailRu", e);
		}
	}

	@Override
	protected final String getNetworkName() {
        return "MailRu";
	}
}
