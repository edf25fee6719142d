package com.bribetra.sdk.mediation.fullscreen;

import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;

/** The Vungle family's name for an interstitial. */
public interface FullscreenAd extends MediationInterstitial, MediationAd {
}
