package com.bribetra.sdk.model.mediation;

/** Events an adapter may report itself (MediationAdapter.supportsEvent). */
public final class MediationEventType {

    /**
     * These are plain int constants, not an enum, so every value must stay distinct.
     */
    public static final int STATUS = 0;
    public static final int FILL = 1;

    private MediationEventType() {
    }
}
