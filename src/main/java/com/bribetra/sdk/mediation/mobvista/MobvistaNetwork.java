/*
 * Configure parses the network JSON into MobvistaSettings, which getConfig returns and whose
 * presence alone makes isConfigured true. Initialize, setConsent, setAdInfo and getLoader hold no
 * work, and no SDK version is reported. Each createInterstitial call builds a new
 * MobvistaInterstitialAdapter for this entry with the given activity set directly on it.
 */
package com.bribetra.sdk.mediation.mobvista;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.mobvista.msdk.out.MVInterstitialHandler;

import org.json.JSONObject;

/**
 * Mobvista network entry. It offers interstitials only.
 */
public final class MobvistaNetwork implements MediationNetwork {

	/**
	 * Null until configure succeeds; a throwing settings constructor leaves the previous value.
	 */
	private MobvistaSettings settings = null;

	public MobvistaNetwork() {
		// Fails at once when the Mobvista SDK is not on the classpath.
		MVInterstitialHandler.class.getSimpleName();
	}

	@Override
	public final String getName() {
		return "Mobvista";
	}

	@Override
	public final void setConsent(Context _context, ConsentStatus _consent) {
	}

	@Override
	public final String getSdkVersion(Context _context) {
		return null;
	}

	@Override
	public final void configure(Context _context, JSONObject _configuration) throws ConfigParseException {
		this.settings = new MobvistaSettings(_configuration);
	}

	@Override
	public final MediationConfig getConfig() {
		return this.settings;
	}

	/**
	 * The narrower return types still satisfy MediationNetwork; null means no banner is offered.
	 */
	@Override
	public final BannerAdapter createBanner(Context _context, BannerSize _size, boolean _debugEnabled) {
		return null;
	}

	@Override
	public final MediationLoader getLoader() {
		return null;
	}

	@Override
	public final InterstitialAdapter createInterstitial(Activity _activity) {
		MobvistaInterstitialAdapter adapter = new MobvistaInterstitialAdapter(this);
		// Set before returning, so the adapter holds its activity before any load.
		adapter.activity = _activity;
		return adapter;
	}

	/**
	 * User data passed here is dropped; this entry keeps none.
	 */
	@Override
	public final void setAdInfo(AdInfo _adInfo) {
	}

	@Override
	public final void initialize(Context _context) {
	}

	@Override
	public final boolean isConfigured() {
		return this.settings != null;
	}

}
