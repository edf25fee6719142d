package com.bribetra.sdk.mediation.adcolony;

import org.json.JSONException;
import org.json.JSONObject;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

/**
 * Configuration pour un emplacement sur le réseau AdColony
 */
public final class AdColonyPlacementConfig extends MediationSettings {
    /**
     * ID de la zone
     */
    public String zoneId;


    /**
     * Constructeur avec paramètre du JSON
     *
     * @param json le json de l'emplacement
     * @throws ConfigException en cas d'erreur lors du chargement du JSON
     */
    public AdColonyPlacementConfig(JSONObject json) throws ConfigException {
        super(json);
        try {
            // The zone id "z" is required. When it is absent, the parse fails with a
            // ConfigException named "AdColony", so zoneId is never left unset after a successful
            // parse.
            this.zoneId = json.getString("z");
        } catch (JSONException e) {
            throw new ConfigException(this.getNetworkName(), e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "AdColony";
    }
}
