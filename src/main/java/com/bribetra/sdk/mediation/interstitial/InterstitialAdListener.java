package com.bribetra.sdk.mediation.interstitial;

import com.bribetra.sdk.mediation.AdCallback;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationError;

/**
 * Show-side events of one interstitial, under every name an adapter calls. It extends the
 * family-specific show listeners so one instance fits any adapter's field.
 */
public interface InterstitialAdListener
        extends InterstitialAdapterListener, InterstitialCallback, AdapterListener, AdCallback {

    // shown: also onShown() (InterstitialCallback) and onAdShown() (AdCallback)
    void onAdDisplayed();

    void onAdImpression();

    // clicked
    void onClicked();

    /**
     * Clicked, with the ad; onClicked() carries none.
     */
    void onAdClicked(MediationInterstitial ad);

    // closed
    void onDismissed(MediationInterstitial ad);

    /**
     * Closed; also onAdClosed(InterstitialAdapter) and onClosed(InterstitialMediationAdapter) from
     * the extended listeners.
     */
    void onAdClosed(MediationInterstitial ad);

    /** A video ad played to its end; onAdClosed follows. */
    void onAdCompleted(MediationInterstitial ad);

    // show failed
    void onShowFailed();

    /**
     * Show failed, with the ad and its error; onShowFailed() carries neither.
     */
    void onError(MediationInterstitial ad, MediationError error);

    void onShowError(MediationInterstitial ad, MediationError error);
}
