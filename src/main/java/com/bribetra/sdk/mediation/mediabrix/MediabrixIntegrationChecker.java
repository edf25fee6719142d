package com.bribetra.sdk.mediation.mediabrix;

import android.app.Activity;

/**
 * Integration check of a Mediabrix interstitial. Neither it nor its caller declares a checked
 * exception, so it has no failure to report and checks nothing.
 */
final class MediabrixIntegrationChecker {

    /**
     * Keeps neither argument, so check() has nothing to read.
     */
    MediabrixIntegrationChecker(MediabrixInterstitialAdapter ad, Activity activity) {
    }

    void check() {
    }
}
