/*
 * Describes the MailRu network to the mediation layer. It reports a name and a fixed SDK version,
 * parses network-wide settings on configure(), counts as configured once those settings exist, and
 * builds banner and interstitial adapters that point back to this instance. Consent, ad info and
 * initialization are accepted and ignored; banners are supported, rewarded ads are not, and no
 * loader is offered.
 */
package com.bribetra.sdk.mediation.mailru;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.core.loader.BannerLoader;
import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.model.banner.BannerSize;
import com.my.target.SDKVersion;

import org.json.JSONObject;

/**
 * Adapter du réseau média MailRu
 */
public final class MailRuNetwork implements MediationNetwork {

	private MailRuSettings settings = null;

	// référence la classe SDKVersion du SDK myTarget
	{
		// Naming the class literal forces the JVM to resolve SDKVersion when this network is
		// constructed, so a missing myTarget SDK fails here with NoClassDefFoundError.
		SDKVersion.class.getSimpleName();
	}

	@Override
	public final String getName() {
        return "MailRu";
	}

	@Override
	public final void setConsent(Context _context, ConsentStatus _consent) {
	}

	@Override
	public final String getSdkVersion(Context _context) {
		// The version is a literal, independent of the context and not read from the myTarget SDK.
		return "4.5.10";
	}

	@Override
	public final void configure(Context _context, JSONObject _configuration) throws ConfigParseException {
		// settings changes only if MailRuSettings builds without throwing; from then on
		// isConfigured() returns true.
		this.settings = new MailRuSettings(_configuration);
	}

	@Override
	public final MediationConfig getConfig() {
		return this.settings;
	}

	@Override
	public final BannerAdapter createBanner(Context _context, BannerSize _size, boolean _debugEnabled) {
		// Each banner gets its own BannerLoader built from the requested size, which the adapter
		// later uses to resolve its view size.
		return new MailRuBannerAdapter(this, _context, new BannerLoader(_size), _debugEnabled);
	}

	@Override
	public final MediationLoader getLoader() {
		// Callers always get null here.
		return null;
	}

	@Override
	public final InterstitialAdapter createInterstitial(Activity _activity) {
		MailRuInterstitialAdapter adapter = new MailRuInterstitialAdapter(this);
		// The package-private field is written directly, with the same effect as calling
		// setActivity().
		adapter.activity = _activity;
		return adapter;
	}

	@Override
	public final void setAdInfo(AdInfo _adInfo) {

	}

	@Override
	public final boolean isBannerSupported() {
		return true;
	}

	@Override
	public final boolean isRewardedSupported() {
		return false;
	}

	@Override
	public final void initialize(Context _context) {
	}

	@Override
	public final boolean isConfigured() {
		return this.settings != null;
	}

}
