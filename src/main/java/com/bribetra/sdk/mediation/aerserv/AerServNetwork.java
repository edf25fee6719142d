/*
 * Registers AerServ as a mediation network and creates its banner and interstitial adapters.
 * configure stores the SDK config and wraps SDK start-up in a MediationLoader, and initialize runs
 * that loader. The loader's task calls AerServSdk.init with the app key only when the configure
 * context is an Activity, and then sets initialized, the flag both adapters check before loading.
 * Consent maps ACCEPTED and DECLINED onto the AerServ GDPR flag.
 */
package com.bribetra.sdk.mediation.aerserv;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.aerserv.sdk.AerServSdk;

import org.json.JSONObject;

public final class AerServNetwork implements MediationNetwork {

    AerServSdkConfig sdkConfig = null;
    /**
     * Null until configure, so initialize does nothing on a network that has not been configured.
     */
    private MediationLoader loader;
    /**
     * Package-visible so the adapters can read it; it stays false when the configure context is
     * not an Activity.
     */
    boolean initialized = false;


    public AerServNetwork() {
        super();

        // touches the AerServ SDK class so that a missing SDK fails here
        AerServSdk.class.getSimpleName();
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public String getName() {
        return "AerServ";
    }

    @Override
    public boolean isConfigured() {
        return this.sdkConfig != null;
    }

    @Override
    public MediationConfig getConfig() {
        return this.sdkConfig;
    }

    @Override
    public MediationLoader getLoader() {
        return this.loader;
    }

    @Override
    public void configure(final Context context, JSONObject json) throws ConfigParseException {
        // If the JSON lacks the app key, the exception is thrown here, leaving both sdkConfig and
        // loader unchanged.
        this.sdkConfig = new AerServSdkConfig(json);

        // The runnable captures the context given to configure, not the one later passed to
        // initialize.
        this.loader = new MediationLoader(new Runnable() {

            @Override
            public void run() {
                if (context instanceof Activity) {
                    // The flag is set after AerServSdk.init, so it stays false if init throws.
                    AerServSdk.init((Activity) context, sdkConfig.appKey);

                    AerServNetwork.this.initialized = true;
                }
            }
        });
    }

    @Override
    public BannerAd createBanner(Context context,
                                   BannerSize size,
                                   boolean loadOnStart) {
        BannerAd bannerAd = new AerServBannerAdapter(this, context, size, loadOnStart);
        return bannerAd;
    }

    @Override
    public MediationInterstitial createInterstitial(Activity activity) {
        AerServInterstitialAdapter result = new AerServInterstitialAdapter(this);
        // The activity is set at once because the interstitial adapter has no other way to receive
        // it.
        result.setActivity(activity);
        return result;
    }

    @Override
    public boolean isDeprecated() {
        return false;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void initialize(Context context) {
        if (this.loader != null) {
            this.loader.load();
        }
    }

    @Override
    public void setAdInfo(AdInfo userData) {
        // nothing to do
    }

    @Override
    public String getSdkVersion(Context context) {
        return "3.1.1";
    }

    @Override
    public void setConsent(Context context, ConsentStatus consent) {
        // Any other consent status leaves the AerServ GDPR flag as it was.
        if (consent == ConsentStatus.ACCEPTED) {
            AerServSdk.setGdprConsentFlag(context, true);
        } else if (consent == ConsentStatus.DECLINED) {
            AerServSdk.setGdprConsentFlag(context, false);
        }
    }

}
