package com.bribetra.sdk.mediation;

/** Super-interface of mediation.listener.AdLoadListener. */
public interface MediationAdListener {
}
