/*
 * Registers Vungle as a mediation network that serves only fullscreen ads. configure parses a
 * VungleConfig and builds a VungleLoadHelper on the application context. Every VungleAd made by
 * createInterstitial reaches that helper and that config through this adapter when it loads, shows
 * or is destroyed. Consent is stored on the helper and forwarded to the SDK once the SDK is
 * initialized.
 */
package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.embedded.EmbeddedAd;
import com.bribetra.sdk.mediation.fullscreen.FullscreenAd;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.model.banner.BannerSize;
import com.vungle.warren.Vungle;

import org.json.JSONObject;

/**
 * Vungle adapter
 */
public final class VungleAdapter implements MediationNetwork {

    /**
     * Null until configure; ads dereference it in load and destroy, so configure must come first.
     */
    VungleLoadHelper helper = null;
    VungleConfig config = null;

    public VungleAdapter() {
        // Fails early if the Vungle SDK is missing
        Vungle.class.getSimpleName();
    }

    @Override
    public String getName() {
        return "Vungle";
    }

    @Override
    public String getSdkVersion(Context context) {
        return "6.3.17";
    }

    @Override
    public void configure(Context context, JSONObject params) throws ConfigParseException {
        this.config = new VungleConfig(params);
        // The helper is built on the application context because it is shared by all ads. If
        // VungleConfig throws, neither field is changed.
        this.helper = new VungleLoadHelper(context.getApplicationContext(), this.config);
    }

    @Override
    public void setConsent(Context context, ConsentStatus consent) {
        // Consent given before configure is dropped, because there is no helper yet to store it
        // on.
        if (this.helper != null) {
            this.helper.consentStatus = consent;
            // Before init, the stored status is applied by initVungle and again once init succeeds.
            if (this.helper.initialized) {
                this.helper.updateConsent();
            }
        }
    }

    @Override
    public MediationConfig getConfig() {
        return this.config;
    }

    @Override
    public void initialize(Context context) {
        // Nothing to do
    }

    @Override
    public boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public MediationLoader getLoader() {
        return null; // N/A
    }

    @Override
    public EmbeddedAd createBanner(Context context, BannerSize size, boolean isForAppLovin) {
        return null; // N/A
    }

    @Override
    public FullscreenAd createInterstitial(Activity activity) {
        VungleAd ad = new VungleAd(this);
        // The activity is set directly, which has the same effect as VungleAd.setActivity.
        ad.activity = activity;
        return ad;
    }

    @Override
    public boolean isRestricted() {
        return false; // N/A
    }

    @Override
    public boolean needsInitialization() {
        // Init happens lazily: the helper starts Vungle.init on the first registerListener or
        // loadPlacement call, not in initialize.
        return true;
    }

    @Override
    public void setUserInfo(UserInfo userInfo) {
        // Nothing to do
    }

}
