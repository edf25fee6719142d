/*
 * Adapts an AerServ interstitial to the MediationInterstitial contract. The network calls
 * setActivity at creation and configure parses the unit JSON. Once the network is initialized,
 * load builds an AerServConfig with the INTERSTITIAL source and creates the AerServInterstitial,
 * whose events arrive at eventListener. That listener first lets the shared AerServEventHandler
 * report readiness and failures to the mediation listener, then forwards impressions, clicks and
 * dismissals to the interstitial listener. show expects a loaded interstitial.
 */
package com.bribetra.sdk.mediation.aerserv;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.ErrorReporter;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.bribetra.sdk.model.ad.MediationAdapterSource;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;
import com.aerserv.sdk.AerServInterstitial;

import java.util.List;

import org.json.JSONObject;

public final class AerServInterstitialAdapter implements MediationInterstitial {

    private AerServNetwork mediation = null;
    /**
     * Set by the network right after construction; it is used both for the integration check and
     * as the Context of the AerServ config.
     */
    private Activity activity = null;
    private AerServUnitConfig unitConfig = null;
    private AerServConfig interstitialConfig = null;
    private AerServInterstitial interstitial = null;

    AerServEventHandler eventHandler = new AerServEventHandler(this);
    InterstitialAdListener listener;

    // ---------------------------------------------------------------------------------------------

    public AerServInterstitialAdapter(AerServNetwork mediation) {
        super();

        this.mediation = mediation;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public void setMediationListener(MediationListener listener) {
        this.eventHandler.listener = listener;
    }

    @Override
    public void checkIntegration() throws MediationLoadException {
        // The check runs through AerServInterstitialLoader with the current activity, and any
        // MediationLoadException it throws passes to the caller.
        new AerServInterstitialLoader(this, this.activity).check();
    }

    @Override
    public void setInitParams(MediationInitParams params) {
        // nothing to do
    }

    @Override
    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void configure(JSONObject json) throws ConfigException {
        if (json == null) {
            // A null config is rejected before parsing, so unitConfig keeps any earlier value.
            throw new NullConfigException("AerServ");
        }

        this.unitConfig = new AerServUnitConfig(json);
    }

    @Override
    public boolean supportsEvent(int eventType) {
        return false;
    }

    @Override
    public MediationSettings getSettings() {
        return this.unitConfig;
    }

    @Override
    public void load() {
        // Only initialization is checked here; on failure the mediation listener gets an
        // INTEGRATION error and no interstitial is created.
        if (!this.mediation.initialized) {
            MediationError error = new MediationError(this, MediationError.ErrorCode.INTEGRATION,
                    "AerServ cannot load ad without Activity.");
            this.eventHandler.notifyError(error);
            return;
        }

        // Reuses the banner config builder, so the interstitial also gets precache, preload, a
        // zero refresh interval and any back-button and header-bidding settings from the unit.
        this.interstitialConfig = new AerServBannerConfigBuilder(this.unitConfig,
                MediationAdapterSource.INTERSTITIAL).build(this.activity);
        this.interstitialConfig.setEventListener(this.eventListener);
        // isLoaded turns true only when PRELOAD_READY, delivered through this config's listener,
        // sets eventHandler.ready.
        this.interstitial = new AerServInterstitial(this.interstitialConfig);
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void show() {
        // Requires a successful load first, since the interstitial field is null before load and
        // after destroy.
        this.interstitial.show();
    }

    @Override
    public boolean isLoaded() {
        return this.interstitial != null && this.eventHandler.ready;
    }

    @Override
    public void destroy() {
        // The activity is kept, so the adapter can be loaded again after destroy.
        if (this.interstitial != null) {
            this.interstitial.kill();
        }

        this.interstitial = null;
        this.interstitialConfig = null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.mediation;
    }

    // ---------------------------------------------------------------------------------------------

    private final AerServEventListener eventListener = new AerServEventListener() {

        @Override
        public void onAerServEvent(AerServEvent event, List<Object> list) {
            try {
                if (AerServInterstitialAdapter.this.eventHandler.handleEvent(event, list)) {
                    // the event has been handled, nothing more to do
                    return;
                }

                // Only events that handleEvent declined reach here; impression, click and
                // dismissal go to the interstitial listener, and any other event is dropped.
                switch (event) {
                    case AD_IMPRESSION:
                        if (AerServInterstitialAdapter.this.listener != null) {
                            AerServInterstitialAdapter.this.listener.onAdImpression();
                        }
                        break;
                    case AD_CLICKED:
                        if (AerServInterstitialAdapter.this.listener != null) {
                            AerServInterstitialAdapter.this.listener.onAdClicked(AerServInterstitialAdapter.this);
                        }
                        break;
                    case AD_DISMISSED:
                        if (AerServInterstitialAdapter.this.listener != null) {
                            AerServInterstitialAdapter.this.listener.onAdClosed(AerServInterstitialAdapter.this);
                        }
                        break;
                }
            } catch (Throwable t) {
                // Exceptions from any listener are logged and reported under the INTERSTITIAL
                // source, so they do not escape into the AerServ callback.
                ErrorLogger.error("AerServInterstitialMediationAdapter#AerServEventListener.onAerServEvent", t);
                ErrorReporter.report("AerServInterstitialMediationAdapter#AerServEventListener.onAerServEvent",
                        MediationAdapterSource.INTERSTITIAL, t);
            }
        }

    };

}
