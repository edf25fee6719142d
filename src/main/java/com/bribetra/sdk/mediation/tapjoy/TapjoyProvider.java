/*
 * Registers Tapjoy as a mediation network that supports interstitials only and holds the state its
 * ads share. That state is the parsed TapjoyConfig, whose app key each TapjoyAd uses to connect,
 * and one TapjoyInitializationHelper that gives all ads a single connection and pending queue.
 * configure parses the config, then initialize passes the context to Tapjoy.setActivity when it is
 * an Activity. setConsent maps the mediation consent status onto Tapjoy's GDPR calls.
 */
package com.bribetra.sdk.mediation.tapjoy;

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
import com.tapjoy.Tapjoy;

import org.json.JSONObject;

public final class TapjoyProvider implements MediationNetwork {

	TapjoyConfig config = null;
	/**
	 * One helper per provider, so ads created from the same provider connect once and share its
	 * queue.
	 */
	TapjoyInitializationHelper initHelper = new TapjoyInitializationHelper();

	public TapjoyProvider() {
		Tapjoy.class.getSimpleName(); // references the Tapjoy class; the result is unused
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
		return this.config != null;
	}

	@Override
	public void configure(Context context, JSONObject data) throws ConfigParseException {
		// If parsing throws, config keeps its earlier value and initialize is not called.
		config = new TapjoyConfig(data);
		this.initialize(context);
	}

	@Override
	public void setAdInfo(AdInfo data) {
	}

	@Override
	public MediationInterstitial createInterstitial(Activity activity) {
		TapjoyAd ad = new TapjoyAd(this);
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
		return "Tapjoy";
	}

	@Override
	public String getSdkVersion(Context context) {
		return Tapjoy.getVersion();
	}

	@Override
	public MediationConfig getConfig() {
		return this.config;
	}

	@Override
	public void initialize(Context contextToInitFrom) {
		// Any other context, such as an application context, is ignored.
		if (contextToInitFrom instanceof Activity) {
			Tapjoy.setActivity((Activity)contextToInitFrom);
		}
	}

	@Override
	public void setConsent(Context context, ConsentStatus userConsent) {
		// NOT_APPLICABLE clears the GDPR flag; ACCEPTED sets it with consent "1", DECLINED or
		// UNKNOWN set it with "0", and any other status changes nothing.
		if (userConsent == ConsentStatus.NOT_APPLICABLE) {
			Tapjoy.subjectToGDPR(false);
		}
		else if (userConsent == ConsentStatus.ACCEPTED) {
			Tapjoy.subjectToGDPR(true);
			Tapjoy.setUserConsent("1");
		}
		else if (userConsent == ConsentStatus.DECLINED || userConsent == ConsentStatus.UNKNOWN) {
			Tapjoy.subjectToGDPR(true);
			Tapjoy.setUserConsent("0");
		}
	}

}
