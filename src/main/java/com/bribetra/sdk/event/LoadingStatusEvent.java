package com.bribetra.sdk.event;

import com.bribetra.sdk.manager.core.state.MediationAdState;
import com.bribetra.sdk.model.ad.AdRequest;
import com.bribetra.sdk.model.mediation.MediationResponse;

import java.util.Map;

/** The state of each ad unit of a mediation request. */
public class LoadingStatusEvent extends MediationEvent {

    public AdRequest request = null;
    public MediationResponse response = null;
    /**
     * One state per ad unit of the response; all three fields stay null until the sender sets
     * them.
     */
    public Map<String, MediationAdState> adStates = null;
}
