package com.bribetra.sdk.mediation.mediabrix;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.MediationSettings;

import org.json.JSONException;
import org.json.JSONObject;

public final class MediabrixPlacement extends MediationSettings {

    public String placementId;

    /**
     * Reads the zone shown by MediabrixActivity from key "p"; a null JSON is reported as missing,
     * a missing key as invalid.
     */
    public MediabrixPlacement(JSONObject data) throws ConfigException {
        // super runs first, so a null JSON is stored before the null check throws.
        super(data);
        if (data == null) {
            throw new NullConfigException("MediaBrix");
        }
        try {
            this.placementId = data.getString("p");
        } catch (JSONException e) {
            // Thrown when "p" is absent; the JSONException is kept as the cause.
            throw new ConfigException("MediaBrix", e);
        }
    }

    @Override
    protected final String getNetworkName() {
        // This is also the name given to both exceptions in the constructor.
        return "MediaBrix";
    }

}
