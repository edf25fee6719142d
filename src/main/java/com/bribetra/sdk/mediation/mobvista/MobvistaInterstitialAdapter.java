/*
 * Adapts Mobvista's MVInterstitialHandler to the SDK's interstitial interface. configure() parses
 * the unit settings, and load() builds a new handler on the activity's application context with
 * the unit id, then preloads. The listener reports success by setting loaded and notifying the
 * mediation callback and then the ad listener, failure to the mediation callback only, and clicks
 * and closes to the ad listener only. show() displays through that same handler; destroy() drops
 * it and clears loaded.
 */
package com.bribetra.sdk.mediation.mobvista;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterCallback;
import com.bribetra.sdk.util.manifest.ManifestChecker;
import com.mobvista.msdk.out.InterstitialListener;
import com.mobvista.msdk.out.MVInterstitialHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class MobvistaInterstitialAdapter implements InterstitialAdapter {
	private MobvistaNetwork network;

	private MobvistaUnitSettings settings = null;
	Activity activity;
	boolean loaded = false;

	/**
	 * Le listener
	 */
	AdapterListener listener = null;

	/**
	 * Callback appelé lorsqu'un événement intéressant se produit
	 */
	InterstitialAdapterCallback callback = null;

	private MVInterstitialHandler handler;

	/**
	 * Every event comes in two forms, with and without a unit id; each pair behaves the same, and
	 * the unit id is ignored.
	 */
	private final InterstitialListener interstitialListener = new InterstitialListener() {
		@Override
		public void onInterstitialLoadSuccess() {
			// loaded is set first so that isLoaded() is already true when the callbacks run;
			// callback and listener are used without a null check, so both must be set before
			// load().
			MobvistaInterstitialAdapter.this.loaded = true;
			MobvistaInterstitialAdapter.this.callback.onAdLoaded(MobvistaInterstitialAdapter.this);
			MobvistaInterstitialAdapter.this.listener.onAdLoaded(MobvistaInterstitialAdapter.this);
		}

		@Override
		public void onInterstitialLoadFail(String message) {
			// A null message becomes the shared FORWARDED_ADAPTER_ERROR, and any other text
			// becomes a new AdapterError.
			if (message != null) {
				MobvistaInterstitialAdapter.this.callback.onAdLoadFailed(MobvistaInterstitialAdapter.this, new AdapterError(message));
			} else {
				MobvistaInterstitialAdapter.this.callback.onAdLoadFailed(MobvistaInterstitialAdapter.this,
						AdapterError.FORWARDED_ADAPTER_ERROR);
			}
		}

		// The outcome of showing, success or failure, is not relayed.
		@Override
		public void onInterstitialShowSuccess() {
		}

		@Override
		public void onInterstitialShowFail(String message) {
		}

		@Override
		public void onInterstitialClosed() {
			MobvistaInterstitialAdapter.this.listener.onAdClosed();
		}

		@Override
		public void onInterstitialAdClick() {
			MobvistaInterstitialAdapter.this.listener.onAdClicked();
		}

		// Same steps as the version without a unit id.
		@Override
		public void onInterstitialLoadSuccess(String unitId) {
			MobvistaInterstitialAdapter.this.loaded = true;
			MobvistaInterstitialAdapter.this.callback.onAdLoaded(MobvistaInterstitialAdapter.this);
			MobvistaInterstitialAdapter.this.listener.onAdLoaded(MobvistaInterstitialAdapter.this);
		}

		@Override
		public void onInterstitialLoadFail(String message, String unitId) {
			if (message != null) {
				MobvistaInterstitialAdapter.this.callback.onAdLoadFailed(MobvistaInterstitialAdapter.this, new AdapterError(message));
			} else {
				MobvistaInterstitialAdapter.this.callback.onAdLoadFailed(MobvistaInterstitialAdapter.this,
						AdapterError.FORWARDED_ADAPTER_ERROR);
			}
		}

		@Override
		public void onInterstitialShowSuccess(String unitId) {
		}

		@Override
		public void onInterstitialShowFail(String message, String unitId) {

		}

		@Override
		public void onInterstitialClosed(String unitId) {
			MobvistaInterstitialAdapter.this.listener.onAdClosed();
		}

		@Override
		public void onInterstitialAdClick(String unitId) {
			MobvistaInterstitialAdapter.this.listener.onAdClicked();
		}
	};

	/**
	 * The activity is not taken here; setActivity() must supply it before checkIntegration() or
	 * load().
	 */
	public MobvistaInterstitialAdapter(MobvistaNetwork _network) {
		this.network = _network;
	}

	@Override
	public final MediationNetwork getNetwork() {
		return this.network;
	}

	@Override
	public final void setMediationListener(MediationListener _callback) {
		this.callback = _callback;
	}

	@Override
	public final void setInterstitialAdListener(InterstitialAdListener _listener) {
		this.listener = _listener;
	}

	@Override
	public final void setInitParams(MediationInitParams _applicationLifecycleUpdate) {

	}

	@Override
	public final boolean supportsEvent(int eventType) {
		return false;
	}

	@Override
	public final void checkIntegration() throws MediationLoadException {
		// The checker is labelled with the network name and given the activity; it requires the
		// Mobvista interstitial activity declared in portrait plus the INTERNET and
		// ACCESS_NETWORK_STATE permissions.
		ManifestChecker manifestChecker = new ManifestChecker(this.network.getName(), this.activity);
		Map<String, String> keyValues = new HashMap<String, String>();
		keyValues.put("android:screenOrientation", "portrait");
		manifestChecker.checkActivity("com.mobvista.msdk.interstitial.view.MVInterstitialActivity", keyValues);
		manifestChecker.checkPermission(Manifest.permission.INTERNET);
		manifestChecker.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE);
		manifestChecker.check();
	}

	@Override
	public final void configure(JSONObject _configuration) throws ConfigException {
		// A null configuration throws NullConfigException; a missing "ui" or "ri" throws
		// ConfigException from MobvistaUnitSettings, and settings is left unchanged.
		if (_configuration == null) {
			throw new NullConfigException(this.network.getName());
		}
		this.settings = new MobvistaUnitSettings(_configuration);
	}

	@Override
	public final MediationSettings getSettings() {
		return this.settings;
	}

	@Override
	public final void load() {
		Map<String, Object> properties = new HashMap<String, Object>();
		// Only the unit id goes into the handler's properties, under the key "unit_id".
		properties.put("unit_id", this.settings.unitId);
		// The handler is built on the application context, so activity must be non-null here; each
		// load() replaces the handler of the previous one.
		this.handler = new MVInterstitialHandler(this.activity.getApplicationContext(), properties);
		this.handler.setInterstitialListener(interstitialListener);
		// preload() starts the request, and its result comes back through interstitialListener.
		this.handler.preload();
	}

	@Override
	public final void show() {
		// handler is null before load() and after destroy(), so callers should check isLoaded()
		// first.
		handler.show();
	}

	@Override
	public final void setActivity(Activity _activity) {
		this.activity = _activity;
	}

	@Override
	public final boolean isLoaded() {
		return this.handler != null && this.loaded;
	}

	@Override
	public final void destroy() {
		// Only the references change and no call reaches the handler; with loaded cleared,
		// isLoaded() stays false until the next successful load.
		this.handler = null;
		this.loaded = false;
	}
}
