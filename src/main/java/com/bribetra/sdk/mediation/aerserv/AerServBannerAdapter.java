/*
 * Adapts an AerServ banner to the mediation BannerAd contract. configure parses the unit JSON into
 * unitConfig. load needs the network initialized and an Activity context; it builds an
 * AerServConfig, kills any previous AerServBanner and sizes a new one from getSize. SDK events
 * arrive at eventListener, which first offers them to the shared AerServEventHandler for readiness
 * and failures and then forwards clicks to the banner listener. configure must run before load,
 * and getView expects a prior load.
 */
package com.bribetra.sdk.mediation.aerserv;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.exception.mediation.AdSizeException;
import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.ErrorReporter;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.banner.BannerAdListener;
import com.bribetra.sdk.model.AdViewSize;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.ad.MediationAdapterSource;
import com.aerserv.sdk.AerServBanner;
import com.aerserv.sdk.AerServConfig;
import com.aerserv.sdk.AerServEvent;
import com.aerserv.sdk.AerServEventListener;

import java.util.List;

import org.json.JSONObject;

/**
 * Banner adapter over AerServBanner. load configures the banner, readiness comes from
 * PRELOAD_READY through eventHandler, and show() runs on the first getView of each banner.
 */
public final class AerServBannerAdapter implements BannerAd {

    private AerServNetwork mediation = null;
    private Context context = null;
    private BannerSize adSize = null;

    private AerServUnitConfig unitConfig = null;
    private AerServBanner banner = null;
    private AerServConfig bannerConfig = null;
    /**
     * True once show() has been called on the current banner; load resets it, so each new banner
     * is shown at most once.
     */
    private boolean shown = false;

    /**
     * Holds the mediation listener and the ready flag that isLoaded reports.
     */
    AerServEventHandler eventHandler = new AerServEventHandler(this);
    BannerAdListener listener = null;
    /**
     * Passed back unchanged to the banner listener with every click.
     */
    boolean loadOnStart;

    // ---------------------------------------------------------------------------------------------

    public AerServBannerAdapter(AerServNetwork mediation,
                                Context context,
                                BannerSize size,
                                boolean loadOnStart) {
        super();

        this.mediation = mediation;
        this.context = context;
        this.adSize = size;

        this.loadOnStart = loadOnStart;
    }

    // ---------------------------------------------------------------------------------------------

    @Override
    public void setMediationListener(MediationListener listener) {
        // Load results and failures are reported by the event handler, so the mediation listener
        // is stored there and not on the adapter.
        this.eventHandler.listener = listener;
    }

    @Override
    public void checkIntegration() {
        // nothing to do
    }

    @Override
    public void setInitParams(MediationInitParams params) {
        // nothing to do
    }

    @Override
    public void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void configure(JSONObject json) throws ConfigException {
        if (json == null) {
            // A null config fails before any unit settings are parsed, and unitConfig keeps its
            // earlier value.
            throw new NullConfigException(this.mediation.getName());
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
    public void load() throws AdSizeException {
        // Both conditions produce the same INTEGRATION error for the mediation listener, and load
        // returns without touching the current banner.
        if (!this.mediation.initialized
                || !(this.context instanceof Activity)) {

            MediationError error = new MediationError(this, MediationError.ErrorCode.INTEGRATION,
                    "AerServ cannot load ad without Activity.");
            this.eventHandler.notifyError(error);
            return;
        }

        this.bannerConfig = new AerServBannerConfigBuilder(this.unitConfig,
                MediationAdapterSource.BANNER).build(this.context);
        // The listener rides on the config handed to configure below, so PRELOAD_READY and
        // AD_FAILED for this load reach the event handler.
        this.bannerConfig.setEventListener(this.eventListener);

        // A previous banner is killed, and the new one is not ready nor shown until it loads.
        if (this.banner != null) {
            this.banner.kill();
        }
        this.eventHandler.ready = false;
        this.shown = false;
        this.banner = new AerServBanner(this.context);
        // For BANNER_AUTO the view is laid out at the 320x50 size.
        AdViewSize size = this.getSize();
        this.banner
                .setLayoutParams(new ViewGroup.LayoutParams(size.width, size.height));
        // The banner counts as loaded only after PRELOAD_READY sets eventHandler.ready.
        this.banner.configure(this.bannerConfig);
    }

    @Override
    public boolean isLoaded() {
        // Stays false between load and PRELOAD_READY, and after destroy because the banner field
        // is cleared.
        return this.banner != null && this.eventHandler.ready;
    }

    @Override
    public void destroy() {
        if (this.banner != null) {
            this.banner.kill();
        }

        this.banner = null;
        this.bannerConfig = null;
        // Because the context is dropped, a load after destroy fails the Activity check and
        // reports an error.
        this.context = null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.mediation;
    }

    @Override
    public View getView() {
        // show() is called on the first getView of each loaded banner; later calls return the
        // same view.
        if (!this.shown) {
            this.shown = true;
            this.banner.show();
        }

        return this.banner;
    }

    @Override
    public AdViewSize getSize() throws AdSizeException {
        BannerSize size = this.adSize;
        // BANNER_AUTO is resolved to 320x50 before the supported-size check.
        if (size == BannerSize.BANNER_AUTO) {
            // default to 320x50
            size = BannerSize.BANNER_320x50;
        }

        // Only 320x50, 728x90 and 300x250 are accepted; any other BannerSize throws
        // AdSizeException.
        switch (size) {
            case BANNER_320x50:
            case BANNER_728x90:
            case BANNER_300x250:
                return size.toAdViewSize(this.context);

            default:
                throw new AdSizeException(this, size);
        }
    }

    // ---------------------------------------------------------------------------------------------

    private final AerServEventListener eventListener = new AerServEventListener() {

        @Override
        public void onAerServEvent(AerServEvent event, List<Object> list) {
            try {
                // handleEvent returns true for PRELOAD_READY, AD_FAILED and AD_LOADED, so only the
                // remaining events reach the switch below.
                if (AerServBannerAdapter.this.eventHandler.handleEvent(event, list)) {
                    // the event has been handled, nothing more to do
                    return;
                }

                switch (event) {
                    // A click is the only other event a banner forwards; every other unhandled
                    // event is dropped.
                    case AD_CLICKED:
                        if (AerServBannerAdapter.this.listener != null) {
                            AerServBannerAdapter.this.listener.onAdClicked(AerServBannerAdapter.this,
                                    AerServBannerAdapter.this.loadOnStart);
                        }
                        break;
                }
            } catch (Throwable t) {
                // An exception from any listener is caught, logged and reported under the BANNER
                // source, so it does not escape into the AerServ callback.
                ErrorLogger.error("AerServBannerMediationAdapter#AerServEventListener.onAerServEvent", t);
                ErrorReporter.report("AerServBannerMediationAdapter#AerServEventListener.onAerServEvent",
                        MediationAdapterSource.BANNER, t);
            }
        }

    };

}
