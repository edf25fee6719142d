package com.bribetra.sdk.mediation.admob;

import org.json.JSONException;
import org.json.JSONObject;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

/**
 * Objet de configuration pur un réseau AdMob
 */
public final class AdMobParams extends MediationConfig {

    public Boolean familyFriendly = null;
    /**
     * Indique si l'ad doit s'afficher en sourdine
     */
    public boolean muted;
    /**
     * L'identifiant de l'application à utiliser dans AdMob
     */
    public String appKey;
    /**
     * Le volume de l'ad.
     */
    public Float volume = null;
    public String macros;
    public Boolean childDirected = null;
    public Boolean tagForUnderAge = null;

    /**
     * Constructeur à partir de JSON
     *
     * @param json Json des paramètres
     * @throws ConfigParseException erreur de chargement du JSON
     */
    public AdMobParams(JSONObject json) throws ConfigParseException {
        super(json);

        try {
            // dff, cdt, tfuac and m are required booleans, and any missing one fails the whole
            // config. k, v and macr are optional and keep their defaults when absent.
            this.familyFriendly = json.getBoolean("dff");
            this.childDirected = json.getBoolean("cdt");
            this.tagForUnderAge = json.getBoolean("tfuac");
            this.muted = json.getBoolean("m");

            if (json.has("k")) {
                this.appKey = json.getString("k");
            }

            if (json.has("v")) {
                // The double is narrowed to a float, so 0.5 stays 0.5. No range check is made
                // here.
                this.volume = (float) json.getDouble("v");
            }

            if (json.has("macr")) {
                this.macros = json.getString("macr");
            }
        } catch (JSONException e) {
            throw new ConfigParseException(this.getNetworkName(), e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "AdMob";
    }
}
