package com.bribetra.sdk.mediation;

import com.bribetra.sdk.mediation.banner.BannerAdapterCallback;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterCallback;

/**
 * Load outcome of one adapter. Adapters call it under the names below; an implementation maps each
 * to "loaded" or "failed". It extends the family-specific load listeners so one instance can be
 * stored in any adapter's field.
 */
public interface MediationListener extends AdLoadListener, InterstitialAdapterCallback, BannerAdapterCallback {

    // loaded: also onAdLoaded() (AdLoadListener) and onAdLoaded(InterstitialAdapter|BannerAdapter)
    void onLoaded();

    /**
     * Counts as loaded; the argument names the adapter that loaded.
     */
    void onFetched(MediationAdapter adapter);

    // failed: also onAdLoadFailed(MediationError) and onAdLoadFailed(adapter, AdapterError)
    void onLoadError(MediationError error);

    /**
     * Counts as failed, the same as onLoadError.
     */
    void onError(MediationError error);

    /**
     * Counts as failed, the same as onLoadError.
     */
    void onAdFailed(MediationError error);

    /**
     * Counts as failed; it carries a bare int code rather than a MediationError.
     */
    void onError(MediationAdapter adapter, int errorCode);

    /** Neither loaded nor failed: the ad was rendered. */
    void onRendered(MediationAdapter adapter);
}
