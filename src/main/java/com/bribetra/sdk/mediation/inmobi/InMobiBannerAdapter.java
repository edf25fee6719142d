/*
 * Wraps an InMobi banner view for the mediation layer. configure() stores the placement, and
 * load() builds a fresh InMobiBanner for that placement with a fixed 320x50 dp size and starts
 * loading. The anonymous InMobi listener turns load success or failure into calls on the mediation
 * listener kept in holder. getView() returns that banner once load() has run, and destroy()
 * detaches the listener and drops the view.
 */
package com.bribetra.sdk.mediation.inmobi;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.banner.BannerAdapter;
import com.bribetra.sdk.mediation.banner.BannerAdListener;
import com.bribetra.sdk.mediation.banner.BannerAdapterListener;
import com.bribetra.sdk.model.AdViewSize;
import com.bribetra.sdk.model.banner.BannerSize;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiAdRequestStatus;

import org.json.JSONObject;

public final class InMobiBannerAdapter implements BannerAdapter {

    private InMobiAdapter provider;
    private Context context;
    private BannerSize adSpec;
    boolean autoLoad;
    private InMobiBanner banner;
    /**
     * Set by the success callback and not reset in this class.
     */
    boolean loaded;
    private InMobiPlacement placement;
    BannerAdapterHolder holder;
    BannerAdapterListener loadListener;
    private InMobiBanner.BannerAdListener bannerListener;

    public InMobiBannerAdapter(InMobiAdapter provider, Context context, BannerSize adSpec,
                               boolean autoLoad) {
        this.provider = null;
        this.context = null;
        this.adSpec = null;
        this.banner = null;
        this.loaded = false;
        this.placement = null;
        this.holder = new BannerAdapterHolder(this);
        this.loadListener = null;
        // Both callbacks reach the mediation listener through holder, so a listener set after a
        // load starts still receives the result; when the listener is null, the notification is
        // skipped.
        this.bannerListener = new InMobiBanner.BannerAdListener() {
            @Override
            public void onAdLoadSucceeded(InMobiBanner ad) {
                InMobiBannerAdapter.this.loaded = true;
                if (InMobiBannerAdapter.this.holder.listener != null) {
                    InMobiBannerAdapter.this.holder.listener.onAdLoaded();
                }
            }

            @Override
            public void onAdLoadFailed(InMobiBanner ad, InMobiAdRequestStatus status) {
                if (InMobiBannerAdapter.this.holder.listener != null) {
                    // Every failure maps to UNKNOWN; the InMobi request status is not inspected.
                    InMobiBannerAdapter.this.holder.listener.onAdLoadFailed(new MediationError(
                            InMobiBannerAdapter.this, MediationError.ErrorCode.UNKNOWN));
                }
            }
        };
        this.provider = provider;
        this.context = context;
        this.adSpec = adSpec;
        this.autoLoad = autoLoad;
    }

    @Override
    public final void checkIntegration() {
    }

    @Override
    public final void setMediationListener(MediationListener listener) {
        this.holder.listener = listener;
    }

    @Override
    public final void setInitParams(MediationInitParams settings) {
    }

    @Override
    public final void setBannerAdListener(BannerAdListener listener) {
        this.loadListener = listener;
    }

    @Override
    public final void configure(JSONObject data) throws ConfigException {
        // A null config is rejected with the network name; a JSON object lacking the placement key
        // fails inside InMobiPlacement instead.
        if (data == null) {
            throw new NullConfigException(this.provider.getName());
        }
        this.placement = new InMobiPlacement(data);
    }

    @Override
    public final boolean supportsEvent(int eventType) {
        return false;
    }

    @Override
    public final MediationSettings getSettings() {
        return this.placement;
    }

    @Override
    public final void load() {

        // Requires configure() to have succeeded, because placement is dereferenced here; each
        // call creates a new banner view.
        this.banner = new InMobiBanner(this.context, this.placement.placementId);
        this.banner.setListener(bannerListener);

        // 320x50 dp converted to pixels
        int minWidthPx = (int) (320 * this.context.getResources().getDisplayMetrics().density);
        // The cast truncates: at density 1.5 the size is 480 by 75 pixels, and at 2.75 it is 880
        // by 137.
        int minHeightPx = (int) (50 * this.context.getResources().getDisplayMetrics().density);

        this.banner.setLayoutParams(new ViewGroup.LayoutParams(minWidthPx, minHeightPx));

        // Load ad
        this.banner.load();
    }

    @Override
    public final AdViewSize getSize() {
        // Always reports 320x50 whatever adSpec was passed, matching the layout size set in
        // load().
        return BannerSize.BANNER_320x50.toAdViewSize(this.context);
    }

    @Override
    public final boolean isLoaded() {
        // destroy() clears banner, which makes this false even though loaded itself stays true.
        return this.banner != null && this.loaded;
    }

    @Override
    public final void destroy() {
        if (this.banner != null) {
            // Detaching the listener first stops a pending load from calling back into this
            // adapter after it is destroyed.
            this.banner.setListener(null);
        }
        this.banner = null;
    }

    @Override
    public final MediationNetwork getNetwork() {
        return this.provider;
    }

    @Override
    public final View getView() {
        return this.banner;
    }

}
