package com.bribetra.sdk.mediation.appnext;

import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;

/**
 * Load state of one Appnext ad: keeps the loaded flag and reports each outcome to the mediation
 * listener, skipped while it is unset.
 */
final class AdStateHolder {

    private final MediationAdapter adapter;
    MediationListener mediationListener = null;
    InterstitialAdListener interstitialListener = null;
    boolean loaded = false;

    AdStateHolder(MediationAdapter adapter) {
        this.adapter = adapter;
    }

    void onLoaded() {
        // The flag is set before notifying, so the listener already sees loaded as true.
        this.loaded = true;
        if (this.mediationListener != null) {
            this.mediationListener.onAdLoaded();
        }
    }

    void onError(String message) {
        // A failure clears any earlier load. The message is passed on unchanged, and the code is
        // always UNKNOWN.
        this.loaded = false;
        if (this.mediationListener != null) {
            this.mediationListener.onAdLoadFailed(
                    new MediationError(this.adapter, MediationError.ErrorCode.UNKNOWN, message));
        }
    }
}
