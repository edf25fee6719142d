/*
 * The five show-phase outcomes; AdEventListenerHelper calls each one only when a callback is set.
 */
package com.bribetra.sdk.mediation;

/** Show-side events AdEventListenerHelper forwards (Vungle). */
public interface AdCallback {

    void onAdShown();

    void onAdShowFailed(MediationError error);

    void onAdClicked();

    void onAdClosed();

    void onRewarded();
}
