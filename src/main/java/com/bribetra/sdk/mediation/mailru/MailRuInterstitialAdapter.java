/*
 * Wraps a myTarget InterstitialAd behind the SDK's interstitial adapter interface. configure()
 * parses the slot settings, load() builds a fresh ad from the stored activity and slot id and
 * starts it, and the anonymous listener relays the outcome. Success sets loaded and notifies the
 * mediation callback and then the ad listener; failure goes only to the mediation callback; clicks
 * and dismissals go only to the ad listener kept in listenerHolder. A dismissal also destroys the
 * ad, so isLoaded() reads false until the next load().
 */
package com.bribetra.sdk.mediation.mailru;

import android.Manifest;
import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.AdapterError;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapterCallback;
import com.bribetra.sdk.util.manifest.ManifestChecker;
import com.my.target.ads.InterstitialAd;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adaptateur de l'interstitiel MailRu
 */
public final class MailRuInterstitialAdapter implements InterstitialAdapter {

	/**
	 * Le réseau média
	 */
	private MailRuNetwork network = null;

	/**
	 * L'activité
	 */
	Activity activity = null;

	/**
	 * Les paramètres de l'emplacement
	 */
	private MailRuSlotSettings settings = null;

	/**
	 * La vue de l'interstitiel
	 */
	private InterstitialAd interstitialAd = null;

	/**
	 * Indique si un interstitiel est actuellement chargé
	 */
	boolean loaded = false;

	/**
	 * Le listener
	 */
	MailRuListenerHolder listenerHolder = new MailRuListenerHolder(this);

	/**
	 * Callback appelé lorsqu'un événement intéressant se produit
	 */
	InterstitialAdapterCallback callback = null;

	/**
	 * Le listener de my.target
	 */
	private InterstitialAd.InterstitialAdListener interstitialListener = new InterstitialAd.InterstitialAdListener() {

		// loaded is set before either callback runs, so isLoaded() already returns true inside
		// them; callback and listenerHolder.listener are dereferenced without a check, so both
		// setters must be called before load().
		@Override
		public void onLoad(InterstitialAd ad) {
			MailRuInterstitialAdapter adapter = MailRuInterstitialAdapter.this;
			// on indique que l'interstitiel est chargé
			adapter.loaded = true;
			// on synchronise le chargement
			adapter.callback.onAdLoaded(adapter);
			adapter.listenerHolder.listener.onAdLoaded(adapter);
		}

		// A null reason maps to the shared FORWARDED_ADAPTER_ERROR, and any other text is wrapped
		// in a new AdapterError; loaded stays false as load() left it, and the ad listener hears
		// nothing of the failure.
		@Override
		public void onNoAd(String reason, InterstitialAd ad) {
			// on transmet l'erreur
			if (reason != null) {
				// on synchronise le chargement
				MailRuInterstitialAdapter.this.callback.onAdLoadFailed(MailRuInterstitialAdapter.this, new AdapterError(reason));
			} else {
				// on synchronise le chargement
				MailRuInterstitialAdapter.this.callback.onAdLoadFailed(MailRuInterstitialAdapter.this, AdapterError.FORWARDED_ADAPTER_ERROR);
			}
		}

		// Clicks reach only the ad listener; the mediation callback is not told.
		@Override
		public void onClick(InterstitialAd ad) {
			MailRuInterstitialAdapter adapter = MailRuInterstitialAdapter.this;
			// on signal le clic
			adapter.listenerHolder.listener.onAdClicked();
		}

		// Display and video completion are not relayed to anyone.
		@Override
		public void onDisplay(InterstitialAd ad) {
		}

		// The ad listener is told first, then destroy() detaches this listener and drops the ad,
		// which makes isLoaded() false even though loaded itself stays true.
		@Override
		public void onDismiss(InterstitialAd ad) {
			MailRuInterstitialAdapter adapter = MailRuInterstitialAdapter.this;
			adapter.listenerHolder.listener.onAdClosed();
			adapter.destroy();
		}

		@Override
		public void onVideoCompleted(InterstitialAd ad) {
		}
	};

	/**
	 * Only the network is stored here; the activity arrives later through setActivity() or through
	 * MailRuNetwork.createInterstitial(), which writes the field directly.
	 */
	public MailRuInterstitialAdapter(MailRuNetwork _network) {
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
		this.listenerHolder.listener = _listener;
	}

	@Override
	public final void setInitParams(MediationInitParams _applicationLifecycleUpdate) {

	}

	/**
	 * No event type is supported, whatever value is passed.
	 */
	@Override
	public final boolean supportsEvent(int eventType) {
		return false;
	}

	@Override
	public final void checkIntegration() throws MediationLoadException {
		// The activity is handed to the checker, so it has to be set first; the requirements are
		// the INTERNET and ACCESS_NETWORK_STATE permissions plus the myTarget activity declared
		// with exactly this configChanges string.
		ManifestChecker manifestChecker = new ManifestChecker("MailRu", this.activity);
		manifestChecker.checkPermission(Manifest.permission.INTERNET);
		manifestChecker.checkPermission(Manifest.permission.ACCESS_NETWORK_STATE);
		Map<String, String> keyValues = new HashMap<String, String>();
		keyValues.put("android:configChanges",
				"keyboard|keyboardHidden|orientation|screenLayout|uiMode|screenSize|smallestScreenSize");
		manifestChecker.checkActivity("com.my.target.ads.MyTargetActivity", keyValues);
		manifestChecker.check();
	}

	@Override
	public final void configure(JSONObject _configuration) throws ConfigException {
		// A null configuration throws NullConfigException named after the network; a missing or
		// non-numeric slot id throws ConfigException from MailRuSlotSettings, and in both cases
		// settings keeps its previous value.
		if (_configuration == null) {
			throw new NullConfigException(this.network.getName());
		}
		this.settings = new MailRuSlotSettings(_configuration);
	}

	@Override
	public final MediationSettings getSettings() {
		return this.settings;
	}

	@Override
	public final void load() {
		// Needs configure() and an activity first; the long slot id is narrowed to int. The new ad
		// is not loaded until onLoad.
		this.loaded = false;
		// The cast keeps only the low 32 bits, so a slot id of 4294967297 would reach myTarget as
		// 1; the ad also stays tied to the activity current at this moment.
		this.interstitialAd = new InterstitialAd((int) this.settings.slotId, this.activity);
		// The listener is attached before load() so that the outcome of this request reaches the
		// adapter.
		this.interstitialAd.setListener(this.interstitialListener);
		this.interstitialAd.load();
	}

	@Override
	public final void show() {
		// interstitialAd is null before any load() and after a dismissal or destroy(), so callers
		// should check isLoaded() first.
		this.interstitialAd.show();
	}

	@Override
	public final void setActivity(Activity _activity) {
		this.activity = _activity;
	}

	@Override
	public final boolean isLoaded() {
		return this.interstitialAd != null && this.loaded;
	}

	@Override
	public final void destroy() {
		// The listener is cleared before the ad is destroyed so the released ad sends no more
		// events here; a second call finds the field null and does nothing.
		if (this.interstitialAd != null) {
			this.interstitialAd.setListener(null);
			this.interstitialAd.destroy();
		}
		this.interstitialAd = null;
	}

}
