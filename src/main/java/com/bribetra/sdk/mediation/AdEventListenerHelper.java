package com.bribetra.sdk.mediation;

/**
 * Forwards an ad's load events to its load listener and its show events to its AdCallback
 * (Vungle). Each call does nothing while the target is unset.
 */
public class AdEventListenerHelper {

    protected final MediationAd ad;
    public String placementId = null;
    public AdCallback callback = null;
    private AdLoadListener loadListener = null;

    public AdEventListenerHelper(MediationAd ad) {
        this.ad = ad;
    }

    public void setLoadListener(AdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Load events go to loadListener and show events to callback; the two are set separately, so
     * one can be live without the other.
     */
    public void onAdLoaded() {
        if (this.loadListener != null) this.loadListener.onAdLoaded();
    }

    public void onAdLoadFailed(MediationError error) {
        if (this.loadListener != null) this.loadListener.onAdLoadFailed(error);
    }

    public void onAdShown() {
        if (this.callback != null) this.callback.onAdShown();
    }

    /**
     * A show failure goes to callback, not the load listener, so it never counts as a failed load.
     */
    public void onAdShowFailed(MediationError error) {
        if (this.callback != null) this.callback.onAdShowFailed(error);
    }

    public void onAdClicked() {
        if (this.callback != null) this.callback.onAdClicked();
    }

    public void onAdClosed() {
        if (this.callback != null) this.callback.onAdClosed();
    }

    public void onRewarded() {
        if (this.callback != null) this.callback.onRewarded();
    }
}
