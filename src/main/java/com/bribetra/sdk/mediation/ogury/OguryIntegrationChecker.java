package com.bribetra.sdk.mediation.ogury;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.util.manifest.ManifestChecker;

/**
 * Checks that the app declares what the Ogury SDK needs: the INTERNET permission.
 */
final class OguryIntegrationChecker {

    private final OguryInterstitialAdapter ad;
    private final Activity activity;

    OguryIntegrationChecker(OguryInterstitialAdapter ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    void check() throws MediationLoadException {
        ManifestChecker.checkInternet(this.ad.getNetwork().getName(), this.activity);
    }
}
