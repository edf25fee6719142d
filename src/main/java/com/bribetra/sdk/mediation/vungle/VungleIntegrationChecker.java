package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.util.manifest.ManifestChecker;

/**
 * Checks that the app declares what the Vungle SDK needs: the INTERNET permission.
 */
final class VungleIntegrationChecker {

    private final VungleAd ad;
    private final Activity activity;

    VungleIntegrationChecker(VungleAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    void check() throws MediationLoadException {
        // Reports under the network's getName(); check() throws MediationLoadException without
        // INTERNET.
        ManifestChecker.checkInternet(this.ad.getNetwork().getName(), this.activity);
    }
}
