/*
 * Adapts the AdBuddiz interstitial SDK to the mediation interstitial contract. The provider
 * creates it with an activity, and load installs the anonymous delegate with AdBuddiz and asks the
 * SDK to cache ads. The delegate's callbacks then send cache results to the MediationListener and
 * show, click, hide and show-failure events to the InterstitialAdListener. show and isLoaded call
 * the static AdBuddiz methods with the stored activity, so setActivity must come before
 * checkIntegration, load, show or isLoaded. Both listeners are optional, and a callback that
 * arrives while its listener is null is dropped.
 */
package com.bribetra.sdk.mediation.adbuddiz;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.bribetra.sdk.util.manifest.ManifestChecker;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;
import com.purplebrain.adbuddiz.sdk.AdBuddizDelegate;
import com.purplebrain.adbuddiz.sdk.AdBuddizError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class AdBuddizAd implements MediationInterstitial {

	private AdBuddizProvider provider = null;
	/**
	 * The activity is passed to every AdBuddiz call and to the manifest checker; these
	 * package-visible fields are read by the delegate.
	 */
	Activity activity = null;
	/**
	 * Receives load outcomes only, from didCacheAd and didFailToCacheAd.
	 */
	MediationListener listener = null;
	/**
	 * Receives display events only: shown, clicked, dismissed and show failure.
	 */
	InterstitialAdListener callback = null;

	public AdBuddizAd(final AdBuddizProvider provider) {
		this.provider = provider;
	}

	@Override
	public void checkIntegration() throws MediationLoadException {
		// The checker is keyed by the provider's name and reads the stored activity, so
		// setActivity must have run first.
		ManifestChecker manifestChecker = new ManifestChecker(this.provider.getName(), this.activity);

		Map<String, String> activityParams = new HashMap<String, String>();
		activityParams.put("android:theme", "@android:style/Theme.Translucent");
		// The SDK's activity must be declared with the translucent theme attribute, not only be
		// present.
		manifestChecker.checkActivity("com.purplebrain.adbuddiz.sdk.AdBuddizActivity", activityParams);

		manifestChecker.checkPermission("android.permission.INTERNET");

		// Runs after every requirement is registered, so the activity and permission checks are
		// evaluated together.
		manifestChecker.check();
	}

	@Override
	public void configure(JSONObject data) {
	}

	@Override
	public MediationSettings getSettings() {
		// configure ignores its data, so there are no per-ad settings to return.
		return null;
	}

	@Override
	public void load() {
		// The delegate is registered through a static call rather than per ad, and it is set
		// before caching so that didCacheAd or didFailToCacheAd reach this instance.
		AdBuddiz.setDelegate(this.delegate);
		AdBuddiz.cacheAds(activity);
	}

	@Override
	public void show() {
		AdBuddiz.showAd(this.activity);
	}

	@Override
	public boolean isLoaded() {
		// Readiness is queried from the SDK on each call rather than tracked from didCacheAd.
		return AdBuddiz.isReadyToShowAd(this.activity);
	}

	@Override
	public void destroy() {
	}

	@Override
	public boolean supportsEvent(int eventType) {
		// Reports no optional event as supported, whatever eventType is passed.
		return false;
	}

	@Override
	public MediationNetwork getNetwork() {
		return this.provider;
	}

	@Override
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	/**
	 * AdBuddiz Events callbacks.
	 */
	private final AdBuddizDelegate delegate = new AdBuddizDelegate() {

		@Override
		public void didHideAd() {
			if (AdBuddizAd.this.callback != null) {
				// Passes this ad so the listener can tell which interstitial closed.
				AdBuddizAd.this.callback.onDismissed(AdBuddizAd.this);
			}
		}

		@Override
		public void didCacheAd() {
			if (AdBuddizAd.this.listener != null) {
				AdBuddizAd.this.listener.onLoaded();
			}
		}

		@Override
		public void didShowAd() {
			if (AdBuddizAd.this.callback != null) {
				AdBuddizAd.this.callback.onShown();
			}
		}

		@Override
		public void didFailToShowAd(final AdBuddizError error) {
			// The AdBuddizError is not forwarded; the listener learns only that the show failed.
			if (AdBuddizAd.this.callback != null) {
				AdBuddizAd.this.callback.onShowFailed();
			}
		}

		@Override
		public void didFailToCacheAd() {
			if (AdBuddizAd.this.listener != null) {
				// The SDK gives no detail for a cache failure, so it maps to UNKNOWN_OR_INTERNAL.
				AdBuddizAd.this.listener.onLoadError(
					new MediationError(AdBuddizAd.this, MediationError.ErrorCode.UNKNOWN_OR_INTERNAL)
				);
			}
		}

		@Override
		public void didClick() {
			if (AdBuddizAd.this.callback != null) {
				AdBuddizAd.this.callback.onClicked();
			}
		}
	};

	@Override
	public void setMediationListener(MediationListener listener) {
		this.listener = listener;
	}

	@Override
	public void setInitParams(MediationInitParams mediationInitParams) {
	}

	@Override
	public void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
		this.callback = interstitialAdListener;
	}

}
