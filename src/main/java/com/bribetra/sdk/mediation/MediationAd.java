package com.bribetra.sdk.mediation;

/** The Vungle family's name for an ad adapter. */
public interface MediationAd extends MediationAdapter {
}
