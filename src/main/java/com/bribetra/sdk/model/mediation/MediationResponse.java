package com.bribetra.sdk.model.mediation;

import com.bribetra.sdk.manager.core.state.MediationAdState;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Outcome of one mediation run: filled or not, and the ad units it tried. */
public class MediationResponse {

    public boolean status = false;
    public boolean imperative = false;
    /**
     * Stays null when no loader tracks states; check it before calling getAdStates().
     */
    public Loader loader = null;
    /**
     * Starts as an empty list; it is null only if reassigned.
     */
    public List<MediationAdUnit> adUnits = new ArrayList<MediationAdUnit>();

    /** Live states of the units, when a loader tracks them. */
    public interface Loader {
        Map<String, MediationAdState> getAdStates();
    }
}
