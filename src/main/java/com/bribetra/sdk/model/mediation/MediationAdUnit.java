package com.bribetra.sdk.model.mediation;

/** One ad unit of a mediation run, named by its network. */
public class MediationAdUnit {

    /**
     * Set once at construction; it is not checked for null.
     */
    public final String id;

    public MediationAdUnit(String id) {
        this.id = id;
    }
}
