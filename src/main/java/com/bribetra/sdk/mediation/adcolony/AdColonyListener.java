/*
 * The AdColony SDK calls the overridden methods, and the package-private fields let other classes
 * in this package set the two listeners and read the kept interstitial. A filled request is the
 * only place the interstitial is stored, and destroy is the only place it is cleared. Load and
 * show events travel to separate listeners, so either may be set without the other.
 */
package com.bribetra.sdk.mediation.adcolony;

import com.adcolony.sdk.AdColonyInterstitialListener;
import com.adcolony.sdk.AdColonyZone;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;

/**
 * Receives the AdColony SDK's interstitial events for one AdColonyAd: keeps the filled interstitial
 * and reports load outcomes to the mediation listener, show events to the interstitial listener.
 * Each call is skipped while its listener is unset.
 */
final class AdColonyListener extends AdColonyInterstitialListener {

    /**
     * Passed as the adapter in load errors and in click and close events, in place of the SDK's
     * interstitial argument.
     */
    private final AdColonyAd ad;
    MediationListener listener = null;
    InterstitialAdListener interstitialListener = null;
    com.adcolony.sdk.AdColonyInterstitial interstitial = null;

    AdColonyListener(AdColonyAd ad) {
        this.ad = ad;
    }

    @Override
    public void onRequestFilled(com.adcolony.sdk.AdColonyInterstitial interstitial) {
        // Stored before the listener is told, so a listener that shows the ad from onAdLoaded
        // already finds it here.
        this.interstitial = interstitial;
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    @Override
    public void onRequestNotFilled(AdColonyZone zone) {
        if (this.listener != null) {
            // The zone argument is unused; a no-fill always reports NO_MORE_INVENTORY with no
            // message.
            this.listener.onAdLoadFailed(new MediationError(this.ad, MediationError.ErrorCode.NO_MORE_INVENTORY));
        }
    }

    @Override
    public void onOpened(com.adcolony.sdk.AdColonyInterstitial interstitial) {
        if (this.interstitialListener != null) {
            this.interstitialListener.onAdShown();
        }
    }

    @Override
    public void onClicked(com.adcolony.sdk.AdColonyInterstitial interstitial) {
        if (this.interstitialListener != null) {
            this.interstitialListener.onAdClicked(this.ad);
        }
    }

    @Override
    public void onClosed(com.adcolony.sdk.AdColonyInterstitial interstitial) {
        if (this.interstitialListener != null) {
            this.interstitialListener.onAdClosed(this.ad);
        }
    }

    /**
     * Only the interstitial is dropped; both listeners stay set, so later SDK events still reach
     * them.
     */
    void destroy() {
        this.interstitial = null;
    }
}
