/*
 * Entry point for the InMobi network: it builds banner and interstitial adapters that keep a
 * reference back to it, and it holds the account configuration. configure() parses the JSON into
 * an InMobiConfig and immediately starts the InMobi SDK with its account id, so configure() must
 * run before initialize() is called on its own. Consent, ad info and loaders are not handled here.
 */
package com.bribetra.sdk.mediation.inmobi;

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
import com.inmobi.sdk.InMobiSdk;

import org.json.JSONObject;

public final class InMobiAdapter implements MediationNetwork {

    private InMobiConfig config = null;

    /**
     * Evaluating the class literal loads InMobiSdk, so construction fails with
     * NoClassDefFoundError when that SDK is not on the classpath.
     */
    public InMobiAdapter() {
        // Ensure class is created
        InMobiSdk.class.getSimpleName();
    }

    @Override
    public final BannerAdapter createBanner(Context context, BannerSize adSpec,
                                     boolean autoLoad) {
        return new InMobiBannerAdapter(this, context, adSpec, autoLoad);
    }

    @Override
    public final InterstitialAdapter createInterstitial(Activity activity) {
        // The activity is written straight into the package-visible field, because the
        // interstitial adapter needs it for its manifest check and for load().
        InMobiInterstitialAdapter result = new InMobiInterstitialAdapter(this);
        result.activity = activity;
        return result;
    }

    @Override
    public final void initialize(Context context) {
        // Dereferences config, so calling this before configure() throws NullPointerException.
        InMobiSdk.init(context, this.config.accountId);
    }

    @Override
    public final void setConsent(Context context, ConsentStatus consent) {
    }

    @Override
    public final void configure(Context context, JSONObject data) throws ConfigParseException {
        // If parsing throws ConfigParseException, config keeps its previous value and the SDK is
        // not initialized.
        this.config = new InMobiConfig(data);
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
        return InMobiSdk.getVersion();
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
        return "InMobi";
    }

}
