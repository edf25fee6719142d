/*
 * Entry point for the MediaBrix network. It offers interstitials only and registers each new
 * interstitial adapter on the shared MediabrixEventListener so that SDK events reach it. It also
 * lazily owns one MediabrixInitializer, which the adapters wait on before loading. configure()
 * parses the account id and immediately starts SDK initialization through that initializer.
 */
package com.bribetra.sdk.mediation.mediabrix;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdapter;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.mediabrix.android.api.MediabrixAPI;

import org.json.JSONObject;

/**
 * Wrapper for the MediaBrix SDK
 */
public final class MediabrixAdapter implements MediationNetwork {

    private MediabrixConfig config;
    private MediabrixInitializer initializer;

    public MediabrixAdapter() {
        this.config = null;
        this.initializer = null;

        // Ensure class is created
        MediabrixAPI.class.getSimpleName();
    }

    @Override
    public final BannerAdapter createBanner(Context context, BannerSize adSpec, boolean autoLoad) {
        // MediaBrix banners are not offered; callers receive null.
        return null;
    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        MediabrixInterstitialAdapter result = new MediabrixInterstitialAdapter(this);
        result.activity = activity;
        // The event listener is a singleton holding one interstitial adapter, so creating a second
        // adapter replaces the first as the target of close callbacks and load errors.
        MediabrixEventListener.getInstance().interstitialAdapter = result;
        return result;
    }

    @Override
    public final void initialize(Context context) {
        // Requires configure() to have set config; the initializer ignores repeat calls once
        // initialization has begun.
        this.getInitializer().initialize(context, this.config.accountId);
    }

    @Override
    public final void setConsent(Context context, ConsentStatus consent) {
    }

    @Override
    public final void configure(Context context, JSONObject data) throws ConfigParseException {
        this.config = new MediabrixConfig(data);
        this.initialize(context);
    }

    @Override
    public final void setAdInfo(AdInfo adInfo) {
    }

    @Override
    public final boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public final MediationLoader getLoader() {
        return null;
    }

    @Override
    public final String getSdkVersion(Context context) {
        // A fixed string rather than a value queried from the SDK.
        return "1.8.0.022";
    }

    @Override
    public final MediationConfig getConfig() {
        return this.config;
    }

    @Override
    public final boolean isDeprecated() {
        return false;
    }

    @Override
    public final boolean isSupported() {
        return true;
    }

    @Override
    public final String getName() {
        return "MediaBrix";
    }

    public final MediabrixInitializer getInitializer() {
        // Created on first use; its constructor makes it the singleton event listener's start
        // target, and every interstitial adapter built by this network shares this instance.
        if (this.initializer == null) {
            this.initializer = new MediabrixInitializer(MediabrixEventListener.getInstance());
        }
        return this.initializer;
    }

}
