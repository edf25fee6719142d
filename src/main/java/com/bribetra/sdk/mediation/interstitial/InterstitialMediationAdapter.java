package com.bribetra.sdk.mediation.interstitial;

/** Another family's name for MediationInterstitial. */
public interface InterstitialMediationAdapter extends MediationInterstitial {
}
