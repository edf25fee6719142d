/*
 * Wraps an AppNext BannerView behind the mediation BannerAd interface. The network adapter creates
 * it with a size and debug flag, and configure() parses the placement id from the mediation
 * result. load() then builds a BannerAdRequest from the network's AppnextConfig, maps the size and
 * starts the AppNext load. AppNext callbacks return through bannerListener: load success and
 * errors go to the shared AdStateHolder, while clicks go straight to the BannerAdListener. Both
 * the network and this adapter must be configured before load().
 */
package com.bribetra.sdk.mediation.appnext;

import android.content.Context;
import android.view.View;

import com.bribetra.sdk.exception.mediation.AdSizeException;
import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.model.AdViewSize;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.banner.BannerAdListener;
import com.appnext.banners.BannerAdRequest;
import com.appnext.banners.BannerListener;
import com.appnext.banners.BannerView;
import com.appnext.core.AppnextError;

import org.json.JSONObject;

/**
 * Classe d'interfaçage entre le SDK de mediation AppNext et l'BribeTra SDK - Banner
 */
public final class AppnextBannerAdapter implements BannerAd {

    /**
     * Forwarded unchanged with each click callback.
     */
    boolean debug;
    /**
     * Receives load success and error events; isLoaded() reads its loaded flag.
     */
    AdStateHolder helper = new AdStateHolder(this);
    BannerAdListener listener = null;
    private AppnextAdapter network = null;
    private Context context = null;
    private BannerSize size = null;
    private AppnextResponse response = null;
    private BannerView bannerView = null;
    private final BannerListener bannerListener = new BannerListener() {

        @Override
        public final void onAdLoaded(String bannerID) {
            // The banner id is ignored; readiness is tracked only through the helper.
            AppnextBannerAdapter.this.helper.onLoaded();
        }

        @Override
        public final void adImpression() {
        }

        @Override
        public final void onAdClicked() {
            if (AppnextBannerAdapter.this.listener != null) {
                AppnextBannerAdapter.this.listener.onAdClicked(AppnextBannerAdapter.this, AppnextBannerAdapter.this.debug);
            }
        }

        @Override
        public final void onError(AppnextError error) {
            // Only the error's message text reaches the helper.
            AppnextBannerAdapter.this.helper.onError(error.getErrorMessage());
        }

    };

    public AppnextBannerAdapter(AppnextAdapter network, Context context, BannerSize size, boolean debug) {
        this.network = network;
        this.context = context;
        this.size = size;
        this.debug = debug;
    }

    @Override
    public final void setMediationListener(MediationListener mediationListener) {
        // Stored on the helper next to the load state rather than on this adapter.
        this.helper.mediationListener = mediationListener;
    }

    @Override
    public final void setBannerAdListener(BannerAdListener bannerAdListener) {
        this.listener = bannerAdListener;
    }

    @Override
    public final void configure(JSONObject mediationResult) throws ConfigException {
        if (mediationResult == null) {
            throw new NullConfigException(this.network.getName());
        }
        // If the placement id is missing, AppnextResponse throws and the previous response is
        // kept.
        this.response = new AppnextResponse(mediationResult);
    }

    @Override
    public final void setInitParams(MediationInitParams mediationInitParams) {
    }

    @Override
    public final void checkIntegration() {
    }

    @Override
    public final boolean supportsEvent(int eventType) {
        // This adapter reports no event itself.
        return false;
    }

    @Override
    public final MediationSettings getSettings() {
        return this.response;
    }

    @Override
    public final void load() throws AdSizeException {
        // Requires AppnextAdapter.configure() to have run. The request takes mute, autoplay, the
        // banner-side creative type (MANAGED becomes "all") and the video length in seconds, such
        // as "15" for SHORT.
        AppnextConfig adnConfig = this.network.config;

        BannerAdRequest bannerRequest = new BannerAdRequest();
        bannerRequest.setMute(adnConfig.mute);
        bannerRequest.setAutoPlay(adnConfig.autoPlay);
        bannerRequest.setCreativeType(adnConfig.creativeType.apiType);
        bannerRequest.setVideoLength(adnConfig.videoLength.seconds);

        // The view is created before the size check, so an unsupported size throws with bannerView
        // already set; destroy() still releases it.
        this.bannerView = new BannerView(this.context);

        com.appnext.banners.BannerSize bannerSize = null;
        // BANNER_AUTO is not measured; it is loaded as the fixed 320x50 AppNext BANNER.
        switch (this.size) {
            case BANNER_320x50:
            case BANNER_AUTO:
                bannerSize = com.appnext.banners.BannerSize.BANNER;
                break;
            case BANNER_300x250:
                bannerSize = com.appnext.banners.BannerSize.MEDIUM_RECTANGLE;
                break;
            default:
                throw new AdSizeException(this, this.size);
        }

        this.bannerView.setBannerSize(bannerSize);
        // Requires configure(JSONObject) first, since the placement id comes from response.
        this.bannerView.setPlacementId(this.response.placementId);
        this.bannerView.setBannerListener(this.bannerListener);
        this.bannerView.loadAd(bannerRequest);
    }

    @Override
    public final boolean isLoaded() {
        // Returns true only once load() has built a view and the helper has marked the load done.
        // destroy() nulls the view, so this returns false afterward.
        if (this.bannerView == null) {
            return false;
        }

        if (!this.helper.loaded) {
            return false;
        }

        return true;
    }

    @Override
    public final void destroy() {
        if (this.bannerView != null) {
            // Dropping the reference makes isLoaded() return false and getView() return null after
            // destruction.
            this.bannerView.destroy();
            this.bannerView = null;
        }
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final AdViewSize getSize() throws AdSizeException {
        BannerSize viewSize;
        // Must match the mapping in loadAd(). For example, BANNER_AUTO is reported as 320x50
        // because it is loaded as com.appnext.banners.BannerSize.BANNER.
        switch (this.size) {
            case BANNER_320x50:
            case BANNER_AUTO:
                viewSize = BannerSize.BANNER_320x50;
                break;
            case BANNER_300x250:
                viewSize = this.size;
                break;
            default:
                throw new AdSizeException(this, this.size);
        }
        // The conversion to view dimensions uses the context given at construction.
        return viewSize.toAdViewSize(this.context);
    }

    @Override
    public final View getView() {
        // Null before load() and after destroy().
        return this.bannerView;
    }
}
