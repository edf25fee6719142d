package com.bribetra.sdk.mediation.mobvista;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public final class MobvistaSettings extends MediationConfig {

	/**
	 * L'appId
	 */
	public String appId;

	/**
	 * La clé API
	 */
	public String key;

	/**
	 * Est ce que NVS est supporté ? défaut = activé.
	 */
	public boolean nvsEnabled = true;

	/**
	 * Est ce que MVAF est supporté ? défaut = activé.
	 */
	public boolean mvafEnabled = true;

	public MobvistaSettings(JSONObject _params) throws ConfigParseException {
		super(_params);
		try {
			// The keys "ai" and "k" are required; a missing key throws, and the error is wrapped
			// as an invalid network config.
			this.appId = _params.getString("ai");
			this.key = _params.getString("k");

			// The optional flags keep their default of true when absent, but a value that is not
			// boolean throws.
			if (_params.has("nvs")) {
				this.nvsEnabled = _params.getBoolean("nvs");
			}
			if (_params.has("mvaf")) {
				this.mvafEnabled = _params.getBoolean("mvaf");
			}
		} catch (JSONException e) {
			throw new ConfigParseException("Mobvista", e);
		}
	}

	@Override
	protected final String getNetworkName() {
        return "Mobvista";
	}
}
