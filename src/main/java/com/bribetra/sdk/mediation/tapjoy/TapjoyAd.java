/*
 * Adapts a Tapjoy placement to the mediation interstitial contract. configure parses the placement
 * settings, and load connects through the provider's shared TapjoyInitializationHelper with the
 * provider's app key. load then builds a placement wired to both listeners and hands it to the
 * helper, which requests content at once or after the connection completes. Load outcomes reach
 * the MediationListener through TapjoyAdListenerHelper, while show, dismiss and video-error events
 * go to the InterstitialAdListener. setActivity and configure must run before load, and load
 * before show; destroy removes any queued request and drops the placement and activity.
 */
package com.bribetra.sdk.mediation.tapjoy;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.Tapjoy;

import org.json.JSONObject;

public final class TapjoyAd implements MediationInterstitial {

	private TapjoyProvider provider = null;
	Activity activity = null;
	/**
	 * Set only by configure; load reads placementName from it, so it must be set first.
	 */
	private TapjoyAdInfo adInfo = null;
	private TJPlacement placement = null;
	/**
	 * Created per ad with this ad as the error source; setMediationListener stores the listener in
	 * this helper rather than in a field here.
	 */
	TapjoyAdListenerHelper listenerHelper = new TapjoyAdListenerHelper(this);
	InterstitialAdListener listener = null;

	public TapjoyAd(final TapjoyProvider provider) {
		this.provider = provider;
	}

	@Override
	public void checkIntegration() throws MediationLoadException {
		TapjoyManifestChecker manifestChecker = new TapjoyManifestChecker(this, this.activity);
		manifestChecker.check();
	}

	@Override
	public void configure(JSONObject data) throws ConfigException {
		if (data == null) {
			throw new NullConfigException("Tapjoy");
		}
		this.adInfo = new TapjoyAdInfo(data);
	}

	@Override
	public MediationSettings getSettings() {
		return this.adInfo;
	}

	@Override
	public void load() {
		// connect does nothing while a connection is under way or already made, so every ad can
		// call it safely; it needs provider.config, which TapjoyProvider.configure sets.
		this.provider.initHelper.connect(
				this.activity.getApplicationContext(),
				this.provider.config.appKey
		);

		this.placement = Tapjoy.getPlacement(this.adInfo.placementName, this.placementListener);
		// The placement is tagged with the mediation name and adapter version before any request
		// is made.
		this.placement.setMediationName("BribeTra");
		this.placement.setAdapterVersion("2.5.0");
		this.placement.setVideoListener(this.videoListener);

		// The helper queues the placement if Tapjoy is not yet connected, otherwise it requests
		// content immediately.
		this.provider.initHelper.requestPlacement(this.placement);
	}

	@Override
	public void show() {
		// Needs a placement from load; after destroy the field is null.
		this.placement.showContent();
	}

	@Override
	public boolean isLoaded() {
		// False before load, after destroy, or while Tapjoy has no content ready.
		return this.placement != null && this.placement.isContentReady();
	}

	@Override
	public void destroy() {
		if (this.placement != null) {
			// Detaches the video listener and removes any queued request, so a later connect
			// success does not request content for this ad.
			this.placement.setVideoListener(null);
			this.provider.initHelper.cancelPlacement(this.placement);
		}

		this.placement = null;
		this.activity = null;
	}

	@Override
	public boolean supportsEvent(int eventType) {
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
	 * TJPlacementListener
	 */
	private final TJPlacementListener placementListener = new TJPlacementListener() {
		@Override
		public void onRequestSuccess(TJPlacement placement) {
			// A request can succeed with nothing to show; the helper reports NO_MORE_INVENTORY in
			// that case and otherwise does nothing, leaving the result to onContentReady.
			TapjoyAd.this.listenerHelper.notifyNoInventory(placement);
		}

		@Override
		public void onRequestFailure(TJPlacement placement, TJError error) {
			TapjoyAd.this.listenerHelper.notifyError(error);
		}

		@Override
		public void onContentReady(TJPlacement placement) {
			TapjoyAd.this.listenerHelper.notifyReady();
		}

		@Override
		public void onContentShow(TJPlacement placement) {
			if (TapjoyAd.this.listener != null) {
				TapjoyAd.this.listener.onShown();
			}
		}

		@Override
		public void onContentDismiss(TJPlacement placement) {
			if (TapjoyAd.this.listener != null) {
				TapjoyAd.this.listener.onDismissed(TapjoyAd.this);
			}
		}

		@Override
		public void onPurchaseRequest(TJPlacement placement, TJActionRequest request, String productId) {
		}

		@Override
		public void onRewardRequest(TJPlacement placement, TJActionRequest request, String itemId, int quantity) {
		}
	};

	/**
	 * TJPlacementVideoListener
	 */
	private final TJPlacementVideoListener videoListener = new TJPlacementVideoListener() {
		@Override
		public void onVideoStart(TJPlacement placement) {
		}

		@Override
		public void onVideoError(TJPlacement placement, String errorMsg) {
			// Video errors during display go to the interstitial listener with the SDK's message,
			// not to the load listener.
			if (TapjoyAd.this.listener != null) {
				MediationError error = new MediationError(
					TapjoyAd.this,
					MediationError.ErrorCode.UNKNOWN,
					errorMsg
				);
				TapjoyAd.this.listener.onError(TapjoyAd.this, error);
			}
		}

		@Override
		public void onVideoComplete(TJPlacement placement) {
		}
	};

	@Override
	public void setMediationListener(MediationListener listener) {
		// Stored in the helper because the placement listener reports load outcomes through it.
		this.listenerHelper.listener = listener;
	}

	@Override
	public void setInitParams(MediationInitParams mediationInitParams) {
	}

	@Override
	public void setInterstitialAdListener(InterstitialAdListener interstitialAdListener) {
		this.listener = interstitialAdListener;
	}

}
