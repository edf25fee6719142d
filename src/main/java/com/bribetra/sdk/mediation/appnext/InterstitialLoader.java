package com.bribetra.sdk.mediation.appnext;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.util.manifest.ManifestChecker;

/**
 * Checks that the app declares what the Appnext SDK needs: the INTERNET permission.
 */
final class InterstitialLoader {

    private final AppnextInterstitialAdapter ad;
    private final Activity activity;

    InterstitialLoader(AppnextInterstitialAdapter ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    void verify() throws MediationLoadException {
        // Reports under the network's getName(); verify() throws MediationLoadException if
        // INTERNET is missing.
        ManifestChecker.checkInternet(this.ad.getNetwork().getName(), this.activity);
    }
}
