/*
 * Parses one AdMob unit's JSON, reading the shared fields through MediationSettings and requiring
 * the "aui" key as the ad unit id.
 */
package com.bribetra.sdk.mediation.admob;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Configuration of an AdMob ad unit
 */
public final class AdMobUnitConfig extends MediationSettings {

    public String adUnitId;

    public AdMobUnitConfig(JSONObject json) throws ConfigException {
        super(json);

        try {
            // A missing "aui" key makes getString throw a JSONException, which is rethrown as a
            // ConfigException tagged "AdMob".
            this.adUnitId = json.getString("aui");
        } catch (JSONException e) {
            throw new ConfigException("AdMob", e);
        }
    }


    @Override
    protected String getNetworkName() {
        return "AdMob";
    }

}
