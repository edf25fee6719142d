package com.bribetra.sdk.mediation;

/**
 * Load outcome as the InMobi/Mediabrix family and the Vungle helper report it. Exactly two methods
 * (MediabrixInterstitialAdapter implements it anonymously).
 */
public interface AdLoadListener {

    void onAdLoaded();

    /**
     * The facade's Step treats this as a failed load and tries the next network.
     */
    void onAdLoadFailed(MediationError error);
}
