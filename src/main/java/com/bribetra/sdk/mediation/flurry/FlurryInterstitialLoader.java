package com.bribetra.sdk.mediation.flurry;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.util.manifest.ManifestChecker;

import java.util.HashMap;

/**
 * Checks that the app declares what the Flurry SDK needs: the INTERNET permission and the
 * fullscreen activity the interstitial adapter watches for.
 */
final class FlurryInterstitialLoader {

    private final FlurryInterstitialAdapter ad;
    private final Activity activity;

    FlurryInterstitialLoader(FlurryInterstitialAdapter ad, Activity activity) {
        this.ad = ad;
        this.activity = activity;
    }

    void load() throws MediationLoadException {
        // One checker gathers both requirements under the network's getName().
        ManifestChecker checker = new ManifestChecker(this.ad.getNetwork().getName(), this.activity);
        checker.checkPermission("android.permission.INTERNET");
        checker.checkActivity("com.flurry.android.FlurryFullscreenTakeoverActivity", new HashMap<String, String>());
        // Runs last, after both requirements are added; load() fails with MediationLoadException
        // from here.
        checker.check();
    }
}
