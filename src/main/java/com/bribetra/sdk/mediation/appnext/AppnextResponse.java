/*
 * Holds the settings returned by mediation for one placement. It reads the AppNext placement id
 * from key "p", which both ad adapters pass to AppNext on load. A missing value is rethrown as a
 * ConfigException.
 */
package com.bribetra.sdk.mediation.appnext;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe de réponse du SDK de mediation AppNext
 */
public final class AppnextResponse extends MediationSettings {

    public String placementId;

    public AppnextResponse(JSONObject responseObject) throws ConfigException {
        super(responseObject);
        try {
            this.placementId = responseObject.getString("p");
        } catch (JSONException e) {
            throw new ConfigException("AppNext", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        return "AppNext";
    }
}
