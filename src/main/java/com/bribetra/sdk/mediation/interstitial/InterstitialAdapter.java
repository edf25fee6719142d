package com.bribetra.sdk.mediation.interstitial;

/** Another family's name for MediationInterstitial. */
public interface InterstitialAdapter extends MediationInterstitial {
}
