package com.bribetra.sdk.mediation;

import org.json.JSONObject;

/** The Vungle family's name for MediationSettings. */
public abstract class MediationPlacementConfig extends MediationSettings {

    protected MediationPlacementConfig(JSONObject json) {
        // Adds nothing here; getNetworkName() still comes from the concrete subclass.
        super(json);
    }
}
