package com.bribetra.sdk.mediation.adcolony;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

/**
 * Configuration pour le réseau AdColony
 */
public final class AdColonyNetworkConfig extends MediationConfig {
    /**
     * ID de l'application
     */
    public String appId;
    /**
     * Id des zones
     */
    public List<String> zones = new ArrayList<String>();

    /**
     * Constructeur avec paramètre en JSON
     *
     * @param json le JSON contenant les informations liées au réseau
     * @throws ConfigParseException si une erreur est rencontrée lors du traitement du JSON
     */
    public AdColonyNetworkConfig(JSONObject json) throws ConfigParseException {
        super(json);

        try {
            // The app id "k" is required. A missing key or a wrong type becomes a
            // ConfigParseException.
            this.appId = json.getString("k");

            // Zones
            JSONArray zones = json.getJSONArray("z");
            // Zones from "z" are appended in order and duplicates are kept. An empty array leaves
            // the list empty, and a missing "z" fails the whole parse.
            for (int i = 0; i < zones.length(); i++) {
                this.zones.add(zones.getString(i));
            }
        } catch (JSONException e) {
            throw new ConfigParseException(this.getNetworkName(), e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "AdColony";
    }
}
