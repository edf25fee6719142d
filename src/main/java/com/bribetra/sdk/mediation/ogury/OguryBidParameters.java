/*
 * Parses per-placement settings from JSON on top of the base MediationSettings parsing, keeping
 * the optional "aui" string for the interstitial adapter and turning JSON read errors into a
 * ConfigException.
 */
package com.bribetra.sdk.mediation.ogury;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class OguryBidParameters extends MediationSettings {

    /**
     * Stays null when "aui" is absent, and then load() builds the interstitial without an
     * AdConfig.
     */
    public String auiId = null;

    //{"aui":"AD_UNIT_ID"}

    public OguryBidParameters(JSONObject jsonObj) throws ConfigException {
        super(jsonObj);
        try {
            if (jsonObj.has("aui")) {
                this.auiId = jsonObj.getString("aui");
            }
        } catch (JSONException e) {
            throw new ConfigException("Ogury", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "Ogury";
    }

}
