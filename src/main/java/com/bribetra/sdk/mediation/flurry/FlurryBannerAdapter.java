/*
 * Adapts a Flurry banner to the mediation BannerAd contract. configure must run before load. load
 * starts a counted Flurry session, builds a 320x50 container and asks Flurry to fetch an ad into
 * it. The private listener sends fetch, render and error events to the mediation listener kept in
 * state, and sends clicks to the banner listener. getView triggers Flurry's display the first time
 * and returns the container. destroy releases the banner and ends the session that load started.
 */
package com.bribetra.sdk.mediation.flurry;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.model.AdViewSize;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.banner.BannerAdListener;
import com.flurry.android.ads.FlurryAdBanner;
import com.flurry.android.ads.FlurryAdBannerListener;
import com.flurry.android.ads.FlurryAdErrorType;

import org.json.JSONObject;

public final class FlurryBannerAdapter implements BannerAd {

    private FlurryNetwork network = null;

    private Context context = null;
    private BannerSize bannerSize = null;

    private FlurryAdUnitConfig adConfig = null;
    private FlurryAdBanner banner = null;

    private ViewGroup container = null;
    private boolean displayed = false;

    /**
     * Same object as state.bannerListener. The click callback reads this copy, so
     * setBannerAdListener must be called before a click arrives.
     */
    BannerAdListener listener = null;
    /**
     * Stored from the constructor and not read elsewhere in this class.
     */
    boolean autoLoad;

    BannerState state;

    public FlurryBannerAdapter(FlurryNetwork network, Context context, BannerSize bannerSize, boolean autoLoad) {
        this.network = network;
        this.context = context;
        this.bannerSize = bannerSize;
        this.autoLoad = autoLoad;

        this.state = new BannerState(this);
    }

    @Override
    public void checkIntegration() {
    }

    @Override
    public void setMediationListener(MediationListener adListener) {
        this.state.adListener = adListener;
    }

    @Override
    public void setInitParams(MediationInitParams mediationInitParams) {

    }

    @Override
    public void setBannerAdListener(BannerAdListener listener) {
        this.state.bannerListener = listener;
        this.listener = listener;
    }

    @Override
    public void configure(JSONObject config) throws ConfigException {
        this.adConfig = new FlurryAdUnitConfig(config);
    }

    @Override
    public boolean supportsEvent(int eventType) {
        return false;
    }

    @Override
    public MediationSettings getSettings() {
        return this.adConfig;
    }

    @Override
    public void load() {
        // Each load adds one count to the network's shared SessionTracker. destroy takes it back
        // only when a banner exists.
        this.network.sessionTracker.startSession(this.context);

        this.container = new RelativeLayout(this.context);

        DisplayMetrics displayMetrics = this.context.getResources().getDisplayMetrics();

        // The container is always 320x50 dp, converted to pixels with the device display metrics.
        // getSize reports the same fixed size.
        this.container.setLayoutParams(new ViewGroup.LayoutParams(
                BannerSize.BANNER_320x50.getWidthPx(displayMetrics),
                BannerSize.BANNER_320x50.getHeightPx(displayMetrics)
        ));

        // Needs configure first, because adConfig stays null until then.
        this.banner = new FlurryAdBanner(this.context, this.container, this.adConfig.adUnitId);

        // Refers to the listener field declared below. Field initializers run before the
        // constructor body, so it is already set here.
        this.banner.setListener(this.bannerListener);
        this.banner.fetchAd();
    }

    @Override
    public AdViewSize getSize() {
        return BannerSize.BANNER_320x50.toAdViewSize(this.context);
    }

    @Override
    public boolean isLoaded() {
        // False before load, after destroy, and while Flurry has not yet fetched an ad.
        return this.banner != null && this.banner.isReady();
    }

    @Override
    public void destroy() {
        // Safe to call without a prior load or twice: only a banner that load created ends its
        // session.
        if (this.banner != null) {
            this.banner.destroy();
            this.network.sessionTracker.endSession();
        }
        this.banner = null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public View getView() {
        // The flag is set on every call, but displayAd runs only on the first call; later calls
        // just return the same container. banner must exist, so load has to come first.
        this.state.displayStarted = true;
        if (!this.displayed) {
            this.displayed = true;
            this.banner.displayAd();
        }
        return this.container;
    }

    /**
     * Reports through state.adListener, so setMediationListener must be called before Flurry
     * answers. For errors only the numeric code is passed on; the Flurry error type is dropped.
     */
    private final FlurryAdBannerListener bannerListener = new FlurryAdBannerListener() {

        @Override
        public void onFetched(FlurryAdBanner adBanner) {
            FlurryBannerAdapter.this.state.adListener.onFetched(FlurryBannerAdapter.this);
        }

        @Override
        public void onRendered(FlurryAdBanner adBanner) {
            FlurryBannerAdapter.this.state.adListener.onRendered(FlurryBannerAdapter.this);
        }

        @Override
        public void onError(FlurryAdBanner adBanner, FlurryAdErrorType adError, int errorCode) {
            FlurryBannerAdapter.this.state.adListener.onError(FlurryBannerAdapter.this, errorCode);
        }

        @Override
        public void onShowFullscreen(FlurryAdBanner adBanner) {
            // Ignored
        }

        @Override
        public void onCloseFullscreen(FlurryAdBanner adBanner) {
            // Ignored
        }

        @Override
        public void onAppExit(FlurryAdBanner adBanner) {
            // Ignored
        }

        @Override
        public void onClicked(FlurryAdBanner adBanner) {
            FlurryBannerAdapter.this.listener.onAdClicked(FlurryBannerAdapter.this);
        }

        @Override
        public void onVideoCompleted(FlurryAdBanner adBanner) {
            // Ignored
        }

    };

}
