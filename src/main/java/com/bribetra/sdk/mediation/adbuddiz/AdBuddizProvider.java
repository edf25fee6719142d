/*
 * Registers AdBuddiz as a mediation network that supports interstitials only. configure parses the
 * JSON into an AdBuddizConfig and then calls initialize, which hands the publisher key to the SDK.
 * initialize therefore depends on configure having stored a config. createInterstitial builds an
 * AdBuddizAd bound to this provider and the given activity, while banners, the loader, ad info and
 * consent are left unhandled.
 */
package com.bribetra.sdk.mediation.adbuddiz;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.MediationBanner;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

import org.json.JSONObject;

public final class AdBuddizProvider implements MediationNetwork {

	private AdBuddizConfig config = null;

	public AdBuddizProvider() {
		AdBuddiz.class.getSimpleName(); // references the AdBuddiz class; the result is unused
	}

	@Override
	public boolean supportsInterstitial() {
		return true;
	}

	@Override
	public MediationLoader getLoader() {
		return null;
	}

	@Override
	public boolean isConfigured() {
		// True once a config has parsed; a failed parse throws before the assignment, so the field
		// keeps its earlier value, which is null on a first attempt.
		return this.config != null;
	}

	@Override
	public void configure(Context context, JSONObject data) throws ConfigParseException {
		config = new AdBuddizConfig(data);
		this.initialize(context);
	}

	@Override
	public void setAdInfo(AdInfo data) {
	}

	@Override
	public MediationInterstitial createInterstitial(Activity activity) {
		AdBuddizAd ad = new AdBuddizAd(this);
		// The activity is set here because the ad's manifest check and its SDK calls all need it.
		ad.setActivity(activity);
		return ad;
	}

	@Override
	public boolean supportsBanner() {
		return false;
	}

	@Override
	public MediationBanner createBanner(Context context, BannerSize size, boolean enableTesting) {
		return null;
	}

	@Override
	public String getName() {
		return "AdBuddiz";
	}

	@Override
	public String getSdkVersion(Context context) {
		return AdBuddiz.getVersion();
	}

	@Override
	public MediationConfig getConfig() {
		return config;
	}

	@Override
	public void initialize(Context contextToInitFrom) {
		// Reads config directly, so calling this before configure throws NullPointerException; the
		// context argument is not used.
		AdBuddiz.setPublisherKey(this.config.publisherKey);
	}

	@Override
	public void setConsent(Context context, ConsentStatus userConsent) {
	}

}
