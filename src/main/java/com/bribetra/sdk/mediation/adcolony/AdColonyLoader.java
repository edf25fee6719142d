package com.bribetra.sdk.mediation.adcolony;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.util.manifest.ManifestChecker;

/**
 * Checks that the app declares what the AdColony SDK needs: the INTERNET permission.
 */
final class AdColonyLoader {

    private final AdColonyAd ad;
    private final Activity activity;

    AdColonyLoader(AdColonyAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    void load() throws MediationLoadException {
        // Reports under the network's getName(); a missing permission makes load() fail with
        // MediationLoadException.
        ManifestChecker.checkInternet(this.ad.getNetwork().getName(), this.activity);
    }
}
