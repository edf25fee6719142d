package com.bribetra.sdk.mediation;

/** Parameters common to all ads of a network; every adapter ignores them today. */
public final class MediationInitParams {
}
