package com.bribetra.sdk.mediation.admob;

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
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;

/**
 * AdMob banner. Nothing is preloaded: requestAd() builds a new AdView each time, and loaded
 * becomes true only from AdMob's onAdLoaded callback.
 */
public final class AdMobBannerAd implements BannerAd {

    private AdMobNetwork network = null;

    private Context context = null;
    private BannerSize bannerSize = null;
    private AdMobUnitConfig unitParams = null;
    private AdView adView = null;
    boolean loaded = false;
    AdMobErrorHandler errorHandler = new AdMobErrorHandler(this);
    BannerAdListener listener = null;
    boolean smartBanner;
    private AdListener adListener = new AdListener() {

        @Override
        public void onAdFailedToLoad(int errorCode) {
            errorHandler.notifyFailed(errorCode);
        }

        @Override
        public void onAdLeftApplication() {
            // AdMob reports a click only as leaving the app, so that callback is forwarded as the
            // click, together with the smart-banner flag.
            if (listener != null) {
                listener.onAdClicked(AdMobBannerAd.this, smartBanner);
            }
        }

        @Override
        public void onAdLoaded() {
            // Set before notifying, so a listener that checks isLoaded() inside onLoaded already
            // sees true.
            loaded = true;
            errorHandler.notifyLoaded();
        }
    };

    /**
     * Constructeur avec le network et le contexte
     *
     * @param network    le network sur lequel on se trouve
     * @param context    le context Android
     * @param bannerSize la taille de la bannière
     * @param smartBanner si on affiche une smart banner
     */
    public AdMobBannerAd(AdMobNetwork network, Context context, BannerSize bannerSize, boolean smartBanner) {
        this.network = network;
        this.context = context;
        this.bannerSize = bannerSize;
        this.smartBanner = smartBanner;
    }

    /**
     * Permet de convertir la taille de la bannière en la taille de l'ad admob
     *
     * @return la taille Admob
     */
    private AdSize getAdSize() throws AdSizeException {
        // BANNER_AUTO maps to AdMob's smart banner. Any other unlisted size throws
        // AdSizeException, from both requestAd() and getSize().
        switch (this.bannerSize) {
            case BANNER_320x50:
                return AdSize.BANNER;

            case BANNER_300x250:
                return AdSize.MEDIUM_RECTANGLE;

            case BANNER_728x90:
                return AdSize.LEADERBOARD;

            case BANNER_AUTO:
                return AdSize.SMART_BANNER;

            default:
                throw new AdSizeException(this, this.bannerSize);
        }
    }

    @Override
    public final void checkIntegration() {
        // Pas de précharchement pour AdMob
    }

    /**
     * Setter de l'objet MediationListener à contacter au moment du chargement de cet ad.
     */
    @Override
    public final void setMediationListener(MediationListener listener) {
        this.errorHandler.listener = listener;
    }

    /**
     * Défini les paramètres du réseau
     */
    @Override
    public final void setInitParams(MediationInitParams initParams) {
    }

    /**
     * Setter de l'objet à contacter en cas d'évènement de banière
     */
    @Override
    public final void setBannerAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    public final void configure(JSONObject json) throws ConfigException {
        if (json == null) {
            throw new NullConfigException(this.network.getName());
        }

        this.unitParams = new AdMobUnitConfig(json);
    }

    @Override
    public final boolean supportsEvent(int eventType) {
        return false;
    }

    @Override
    public final MediationSettings getSettings() {
        return this.unitParams;
    }

    @Override
    public final void load() throws AdSizeException {
        // Needs parseConfig() first, since unitParams supplies the ad unit id. The previous
        // AdView, if any, is destroyed, and the new one is not loaded until onAdLoaded.
        if (this.adView != null) {
            this.adView.destroy();
        }
        this.loaded = false;
        this.adView = new AdView(this.context);
        this.adView.setAdUnitId(this.unitParams.adUnitId);
        // The size is resolved before loading, so an unsupported size throws before any request is
        // sent.
        this.adView.setAdSize(this.getAdSize());
        this.adView.setAdListener(this.adListener);

        AdRequest adRequest = this.network.buildRequest().buildRequest();
        this.adView.loadAd(adRequest);
    }

    @Override
    public final View getView() {
        return this.adView;
    }

    @Override
    public final AdViewSize getSize() throws AdSizeException {
        AdSize adSize = this.getAdSize();
        // The pixel size depends on screen density. For example, the 320x50 dp banner is 640x100
        // px at a density of 2.
        return new AdViewSize(adSize.getWidthInPixels(this.context), adSize.getHeightInPixels(this.context));
    }

    @Override
    public final boolean isLoaded() {
        return this.adView != null && this.loaded;
    }

    @Override
    public final void destroy() {
        if (this.adView != null) {
            this.adView.destroy();
        }

        // Once the view and context are cleared, requestAd() and getSize() have no context left to
        // use.
        this.adView = null;
        this.context = null;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.network;
    }
}
