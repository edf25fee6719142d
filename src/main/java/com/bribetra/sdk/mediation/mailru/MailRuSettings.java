/*
 * Network-wide MailRu configuration, parsed entirely by MediationConfig; this subclass adds no
 * fields and reports null as its network name.
 */
package com.bribetra.sdk.mediation.mailru;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import org.json.JSONObject;

/**
 * Réprésentation des paramètres du réseau média MailRu
 */
public final class MailRuSettings extends MediationConfig {
	public MailRuSettings(JSONObject _configuration) throws ConfigParseException {
		super(_configuration);
	}

	@Override
	protected final String getNetworkName() {
		return null;
	}
}
