package com.bribetra.sdk.mediation.aerserv;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.util.manifest.ManifestChecker;

/**
 * Checks that the app declares what the AerServ SDK needs: the INTERNET permission.
 */
final class AerServInterstitialLoader {

    private final AerServInterstitialAdapter ad;
    private final Activity activity;

    AerServInterstitialLoader(AerServInterstitialAdapter ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    void check() throws MediationLoadException {
        // Reports under the network's getName(); check() throws MediationLoadException when
        // INTERNET is not declared.
        ManifestChecker.checkInternet(this.ad.getNetwork().getName(), this.activity);
    }
}
