package com.bribetra.sdk.model.mediation;

/** Configuration attached to mediation events. */
public class MediationAdapterInfo {
}
