package com.bribetra.sdk.mediation.admob;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.util.manifest.ManifestChecker;

/**
 * Checks that the app declares what the AdMob SDK needs: the INTERNET permission.
 */
final class AdMobInterstitialLoader {

    private final AdMobInterstitialAd ad;
    private final Activity activity;

    AdMobInterstitialLoader(AdMobInterstitialAd ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    void load() throws MediationLoadException {
        // Names the AdMob entry in the check, and a missing INTERNET permission makes load() throw
        // MediationLoadException.
        ManifestChecker.checkInternet(this.ad.getNetwork().getName(), this.activity);
    }
}
