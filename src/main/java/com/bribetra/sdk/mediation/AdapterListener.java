package com.bribetra.sdk.mediation;

/** Show-side listener of the MailRu/Mobvista family (banner and interstitial). */
public interface AdapterListener {

    /**
     * Carries the adapter; the facade's Step ignores this overload rather than counting it as a
     * load.
     */
    void onAdLoaded(MediationAdapter adapter);

    void onAdClicked();

    void onAdClosed();
}
