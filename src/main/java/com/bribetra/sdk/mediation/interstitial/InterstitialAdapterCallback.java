/*
 * Interstitial load outcomes under one family's names; MediationListener extends it, mapping both.
 */
package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.mediation.AdapterError;

public interface InterstitialAdapterCallback {

    void onAdLoaded(InterstitialAdapter adapter);

    void onAdLoadFailed(InterstitialAdapter adapter, AdapterError error);
}
