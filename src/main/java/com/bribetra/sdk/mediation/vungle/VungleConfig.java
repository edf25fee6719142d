/*
 * Parses the Vungle network params into a list of placements, the app id and three playback
 * options, on top of the fields the base MediationConfig reads.
 */
package com.bribetra.sdk.mediation.vungle;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Vungle config
 */
public final class VungleConfig extends MediationConfig {

    public List<String> placements;
    public String appId;
    public boolean muted;
    public boolean backButtonEnabled;
    public boolean autoRotate;

    public VungleConfig(final JSONObject json) throws ConfigParseException {
        super(json);

        try {

            // Every key read below is required: a missing or mistyped one throws, and the catch
            // rethrows any exception as ConfigParseException.
            JSONArray array = json.getJSONArray("p");
            // The list is sized from the array; an empty array gives an empty list rather than an
            // error.
            this.placements = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                this.placements.add(array.getString(i));
            }

            this.appId = json.getString("k");
            this.muted = json.getBoolean("m");
            this.backButtonEnabled = json.getBoolean("b");

            // Only the exact string "AUTOROTATE" enables rotation; any other value, such as
            // "auto", gives false, but "o" must still be present.
            this.autoRotate = "AUTOROTATE".equals(json.getString("o"));

        } catch (Exception e) {
            throw new ConfigParseException("Vungle", e);
        }
    }

    @Override
    protected String getNetworkName() {
        return "Vungle";
    }

}
