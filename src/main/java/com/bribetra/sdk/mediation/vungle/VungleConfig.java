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

    /**
     * Every key is required: "p", "k", "m", "b" and "o". Any missing key or wrong type fails the
     * whole config.
     */
    public VungleConfig(final JSONObject old) throws ConfigParseException {
        super(old);

        try {

            JSONArray array = old.getJSONArray("p");
            this.placements = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                this.placements.add(array.getString(i));
            }

            this.appId = old.getString("k");
            this.muted = old.getBoolean("m");
            this.backButtonEnabled = old.getBoolean("b");

            // Any value other than exactly "AUTOROTATE" turns autorotation off.
            this.autoRotate = "AUTOROTATE".equals(old.getString("o"));

        } catch (Exception e) {
            throw new ConfigParseException("Vungle", e);
        }
    }

    @Override
    protected String getNetworkName() {
        return "Vungle";
    }

}
