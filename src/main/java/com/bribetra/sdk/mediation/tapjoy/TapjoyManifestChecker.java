package com.bribetra.sdk.mediation.tapjoy;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.util.manifest.ManifestChecker;

/**
 * Checks that the app declares what the Tapjoy SDK needs: the INTERNET permission.
 */
final class TapjoyManifestChecker {

	private final TapjoyAd ad;
	private final Activity activity;

	TapjoyManifestChecker(TapjoyAd ad, Activity activity) {
		this.ad = ad;
		this.activity = activity;
	}

	void check() throws MediationLoadException {
		// Reports under the network's getName(); a missing INTERNET permission throws
		// MediationLoadException.
		ManifestChecker.checkInternet(this.ad.getNetwork().getName(), this.activity);
	}
}
