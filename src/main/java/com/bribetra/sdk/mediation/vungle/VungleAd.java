/*
 * Runs one Vungle fullscreen placement on top of the adapter's shared VungleLoadHelper. configure
 * must run before load, show or isLoaded, because they all read placementConfig; configure also
 * copies the placement id into the event listener so that callbacks for other placements are
 * ignored. load registers the listener with the helper, then either reports an ad the SDK already
 * holds or asks the helper to load one. show plays the ad with options from the adapter's
 * VungleConfig, and destroy unregisters the listener.
 */
package com.bribetra.sdk.mediation.vungle;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationPlacementConfig;
import com.bribetra.sdk.mediation.fullscreen.FullscreenAd;
import com.bribetra.sdk.mediation.MediationListener;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Vungle;

import org.json.JSONObject;

public final class VungleAd implements FullscreenAd {

    /**
     * Package-visible so that VungleAdapter.createInterstitial can set it directly; here it is
     * only handed to the integration checker.
     */
    Activity activity = null;
    private VungleAdapter adapter  = null;
    /**
     * Set by load and cleared by destroy, so an ad the SDK holds for this placement does not count
     * as loaded until this instance has asked for it.
     */
    private boolean requested  = false;
    private VunglePlacementConfig placementConfig = null;
    /**
     * One listener per ad, holding the placement id, the interstitial callback and the load
     * listener that the SDK callbacks feed.
     */
    private VungleAdEventListener listener = new VungleAdEventListener(this);

    public VungleAd(VungleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void checkIntegration() throws MediationLoadException {
        new VungleIntegrationChecker(this, this.activity).check();
    }

    @Override
    public void setActivity(Activity newActivity) {
        this.activity = newActivity;
    }

    @Override
    public void setInitParams(MediationInitParams options) {
        // Nothing to do
    }

    @Override
    public void configure(JSONObject params) throws ConfigException {
        if (params == null) {
            // A null params fails before placementConfig is touched, so an earlier placement stays
            // in place.
            throw new NullConfigException("Vungle");
        }
        this.placementConfig = new VunglePlacementConfig(params);
        this.listener.placementId = this.placementConfig.placement;
    }

    @Override
    public boolean supportsEvent(int eventType) {
        return false; // N/A
    }

    @Override
    public void setInterstitialAdListener(InterstitialAdListener callback) {
        this.listener.callback = callback;
    }

    @Override
    public MediationPlacementConfig getSettings() {
        return this.placementConfig;
    }

    @Override
    public void setMediationListener(MediationListener requestHandler) {
        this.listener.setLoadListener(requestHandler);
    }

    @Override
    public void load() {
        this.requested = true;
        // Registering before any load means the listener is already known to the helper when the
        // SDK's load callback arrives; before init, it waits in the helper's waiting set.
        this.adapter.helper.registerListener(this.listener);

        if (Vungle.canPlayAd(this.placementConfig.placement)) {
            // The SDK already has an ad for this placement, so success is reported at once without
            // a new load request.
            this.listener.onAdLoaded();
        } else {
            this.adapter.helper.loadPlacement(this.placementConfig.placement);
        }
    }

    @Override
    public void show() {
        // The adapter must have been configured first.
        VungleConfig vungleConfig = this.adapter.config;
        AdConfig playConfig = new AdConfig();
        playConfig.setAutoRotate(vungleConfig.autoRotate);
        playConfig.setMuted(vungleConfig.muted);
        playConfig.setBackButtonImmediatelyEnabled(vungleConfig.backButtonEnabled);

        // playCallback sends start, end and error events back to this ad's listener, which filters
        // them by placement id.
        Vungle.playAd(this.placementConfig.placement, playConfig, this.listener.playCallback);
    }

    @Override
    public boolean isLoaded() {
        return this.requested && Vungle.canPlayAd(this.placementConfig.placement);
    }

    @Override
    public void destroy() {
        this.activity = null;
        this.requested = false;
        // After this the helper stops forwarding load events to this listener; calling load again
        // re-registers it.
        this.adapter.helper.unregisterListener(this.listener);
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.adapter;
    }

}
