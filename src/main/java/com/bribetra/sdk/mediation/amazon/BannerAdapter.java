/*
 * Wraps an Amazon AdLayout as a banner for the mediation layer. configure turns the JSON settings
 * into AdSettings. load maps the BannerSize to an Amazon size, rebuilds the layout and starts a
 * request with targeting options built from those settings. The inner adListener sets the loaded
 * flag and forwards load results and errors through the shared ErrorReporter to the mediation
 * listener. configure must run before load, and getView and isLoaded describe only the most recent
 * layout.
 */
package com.bribetra.sdk.mediation.amazon;

import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.exception.mediation.AdSizeException;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.banner.BannerAdListener;
import com.bribetra.sdk.mediation.banner.BannerMediationAdapter;
import com.bribetra.sdk.model.AdViewSize;
import com.bribetra.sdk.model.banner.BannerSize;
import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdTargetingOptions;

/**
 * Adapter de bannière publicitaire pour le réseau Amazon
 */
public final class BannerAdapter implements BannerMediationAdapter {

    private NetworkAdapter network = null;
    private android.content.Context context = null;
    private BannerSize bannerSize = null;
    private AdSettings settings = null;
    private com.amazon.device.ads.AdLayout adLayout = null;
    /**
     * Set by onAdLoaded and cleared by each load, so after a reload isReady waits for the new ad.
     */
    boolean loaded = false;
    /**
     * Built with this adapter so every error it reports is attributed to this banner; its listener
     * is filled in later by setMediationListener, and until then loads and errors go nowhere.
     */
    ErrorReporter callbackHandler = new ErrorReporter(this);
    private boolean autoLoad;

    /**
     * Only stores its arguments; no Amazon object exists until load, so getView returns null and
     * isLoaded false before the first load.
     */
    public BannerAdapter(NetworkAdapter network, android.content.Context context, BannerSize bannerSize, boolean autoLoad) {
        this.network = network;

        this.context = context;
        this.bannerSize = bannerSize;
        this.autoLoad = autoLoad;
    }

    @Override
    public final void setMediationListener(com.bribetra.sdk.mediation.MediationListener listener) {
        this.callbackHandler.listener = listener;
    }

    @Override
    public final void checkIntegration() {

    }

    @Override
    public final void setInitParams(MediationInitParams settings) {

    }

    @Override
    public final void setBannerAdListener(BannerAdListener callback) {

    }

    @Override
    public final void configure(org.json.JSONObject settings) throws ConfigException {
        // A null configuration is rejected with the network's name, and any settings from an
        // earlier configure are kept.
        if (settings == null) {
            throw new NullConfigException(this.network.getName());
        }

        this.settings = new AdSettings(settings);
    }

    @Override
    public final boolean supportsEvent(int eventType) {
        // No event is reported by the adapter itself, whatever the value.
        return false;
    }

    @Override
    public final com.bribetra.sdk.mediation.MediationSettings getSettings() {
        return this.settings;
    }

    @Override
    public final void load() throws AdSizeException {
        // Requires configure to have run, since the factory reads the floor price from these
        // settings.
        AdTargetingOptions targetingOptions = TargetingOptionsFactory.createTargetingOptions(this.settings);

        //Création du AdLayout
        com.amazon.device.ads.AdSize size = null;
        // A size outside the four handled values throws here, before the current layout is
        // destroyed, so a banner already on screen survives the failed request.
        switch(this.bannerSize) {
            case BANNER_AUTO:
                size = com.amazon.device.ads.AdSize.SIZE_AUTO_NO_SCALE;
                break;
            case BANNER_320x50:
                size = com.amazon.device.ads.AdSize.SIZE_320x50;
                break;
            case BANNER_300x250:
                size = com.amazon.device.ads.AdSize.SIZE_300x250;
                break;
            case BANNER_728x90:
                size = com.amazon.device.ads.AdSize.SIZE_728x90;
                break;
            default:
                throw new AdSizeException(this, this.bannerSize);
        }
        // Each load destroys the previous AdLayout and builds a new one.
        this.destroy();
        // Cleared before the new request so isLoaded stays false until this layout's own
        // onAdLoaded arrives.
        this.loaded = false;
        this.adLayout = new com.amazon.device.ads.AdLayout(this.context, size);
        this.adLayout.setListener(this.adListener);

        ViewGroup.LayoutParams layoutParams = null;
        switch (this.bannerSize) {
            case BANNER_AUTO:
                // Auto size takes the parent's full width and lets the height follow the content.
                layoutParams = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                break;
            case BANNER_320x50:
            case BANNER_300x250:
            case BANNER_728x90: {
                // Fixed sizes get their dimensions from getSize, which converts the BannerSize
                // with the context through toAdViewSize.
                AdViewSize pixelSize = this.getSize();
                layoutParams = new ViewGroup.LayoutParams(pixelSize.width, pixelSize.height);
                break;
            }
            default:
                throw new AdSizeException(this, this.bannerSize);
        }
        this.adLayout.setLayoutParams(layoutParams);

        this.adLayout.enableAutoShow();
        this.adLayout.loadAd(targetingOptions);
    }

    @Override
    public final void destroy() {
        if (this.adLayout != null) {
            this.adLayout.destroy();
        }

        this.adLayout = null;
    }

    @Override
    public final boolean isLoaded() {
        // Both checks are needed: destroy nulls the layout without resetting loaded, so the flag
        // alone would still report true after destroy.
        return this.adLayout != null && this.loaded;
    }

    @Override
    public final com.bribetra.sdk.mediation.MediationNetwork getNetwork() {
        return this.network;
    }

    @Override
    public final AdViewSize getSize() throws AdSizeException {
        AdViewSize result = null;

        // For auto size the real size is read from the views the SDK added: the layout's first
        // child is expected to hold the creative as its own first child.
        if (this.bannerSize == BannerSize.BANNER_AUTO) {
            // With no child yet, null means the size is not known.
            if (this.adLayout.getChildCount() == 0) {
                return null;
            }
            View v = this.adLayout.getChildAt(0);
            if (v instanceof ViewGroup && ((ViewGroup) v).getChildCount() == 0) {
                return null;
            }
            ViewGroup.LayoutParams layout = ((ViewGroup) v).getChildAt(0).getLayoutParams();
            // Only positive sizes count; a child laid out with MATCH_PARENT has width -1, so -1 x
            // 50 leaves result null, while 320 x 50 gives AdViewSize(320, 50).
            if (layout.width > 0 && layout.height > 0) {
                result = new AdViewSize(layout.width, layout.height);
            }
        } else {
            switch (this.bannerSize) {

                case BANNER_320x50:
                case BANNER_300x250:
                case BANNER_728x90:
                    // Fixed sizes do not depend on the ad, so they are available even before load.
                    result = this.bannerSize.toAdViewSize(this.context);
                    break;

                default:
                    throw new AdSizeException(this, this.bannerSize);
            }
        }

        return result;
    }

    @Override
    public final View getView() {
        // Null before the first load and after destroy; each load replaces this view, so a caller
        // must fetch it again after every load.
        return this.adLayout;
    }

    private com.amazon.device.ads.AdListener adListener = new com.amazon.device.ads.AdListener() {

        @Override
        public final void onAdCollapsed(Ad ad) {

        }

        @Override
        public final void onAdDismissed(Ad ad) {

        }

        @Override
        public final void onAdExpanded(Ad ad) {

        }

        @Override
        public final void onAdFailedToLoad(Ad ad, AdError adError) {
            // A failure leaves loaded false, so isLoaded keeps returning false for this request.
            BannerAdapter.this.callbackHandler.notifyError(adError);
        }

        @Override
        public final void onAdLoaded(Ad ad, AdProperties adProperties) {
            // The flag is set before notifying, so a listener that calls isLoaded inside onLoaded
            // already sees true.
            BannerAdapter.this.loaded = true;
            BannerAdapter.this.callbackHandler.notifyLoaded();
        }

    };

}
