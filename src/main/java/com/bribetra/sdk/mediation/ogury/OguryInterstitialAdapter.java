/*
 * Adapts a PresageInterstitial to the mediation interstitial contract. configure() parses
 * settings, and load() reads them to build a fresh interstitial, so configure() has to succeed
 * before load(). Then show() displays the loaded ad. One callback object turns Presage events into
 * mediation events: load results go to the MediationListener, and display and close go to the
 * InterstitialAdListener. Errors are routed by the showRequested flag, which load() clears and
 * show() sets.
 */
package com.bribetra.sdk.mediation.ogury;

import android.app.Activity;

import com.bribetra.sdk.exception.mediation.ConfigException;
import com.bribetra.sdk.exception.mediation.MediationLoadException;
import com.bribetra.sdk.exception.mediation.NullConfigException;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationListener;
import com.bribetra.sdk.mediation.MediationInitParams;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.MediationSettings;
import com.bribetra.sdk.mediation.interstitial.InterstitialAdListener;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;

import io.presage.common.AdConfig;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;

import org.json.JSONObject;

public final class OguryInterstitialAdapter implements MediationInterstitial {

    private OguryNetwork network = null;
    /**
     * Package-private so OguryNetwork.createInterstitial can assign it directly; load() and the
     * integration check both read it.
     */
    Activity activity = null;

    private OguryBidParameters parameters = null;
    private PresageInterstitial interstitial = null;

    /**
     * Decides which listener receives onAdError: false after load(), true after show().
     */
    private boolean showRequested = false;
    private MediationListener loadListener = null;
    private InterstitialAdListener showListener = null;

    /**
     * Static, so every adapter instance shares one timestamp, written by show() in wall-clock
     * milliseconds.
     */
    private static long lastShowTime;

    public OguryInterstitialAdapter(OguryNetwork network) {
        this.network = network;
    }

    @Override
    public void checkIntegration() throws MediationLoadException {
        // The checker gets this adapter and whatever activity is current, which may still be null
        // if none was set.
        OguryIntegrationChecker checker = new OguryIntegrationChecker(
                this,
                this.activity
        );
        checker.check();
    }

    @Override
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void setMediationListener(MediationListener listener) {
        this.loadListener = listener;
    }

    @Override
    public void setInitParams(MediationInitParams params) {
    }

    @Override
    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.showListener = listener;
    }

    @Override
    public void configure(JSONObject parameters) throws ConfigException {
        // A null config is rejected here before parsing; malformed values raise ConfigException
        // from OguryBidParameters instead.
        if (parameters == null) {
            throw new NullConfigException("Ogury");
        }

        this.parameters = new OguryBidParameters(parameters);
    }

    @Override
    public boolean supportsEvent(int eventType) {
        // No event type is supported, whatever the value passed.
        return false;
    }

    @Override
    public MediationSettings getSettings() {
        return this.parameters;
    }

    @Override
    public void load() {
        // Cleared so that errors from this new load reach loadListener, even if an earlier show()
        // had set the flag.
        this.showRequested = false;
        // When "aui" was configured it is wrapped in an AdConfig; otherwise the interstitial uses
        // the activity-only constructor.
        if (null != this.parameters.auiId) {
            this.interstitial = new PresageInterstitial(this.activity, new AdConfig(this.parameters.auiId));
        } else {
            this.interstitial = new PresageInterstitial(this.activity);
        }
        // The callback is attached before load() so that events raised during loading reach this
        // adapter.
        this.interstitial.setInterstitialCallback(this.interstitialCallback);
        this.interstitial.load();
    }

    @Override
    public void show() {
        // This is set before show() so that errors raised while showing go to showListener. load()
        // resets it, so a later load's errors go to the load side again.
        this.showRequested = true;
        lastShowTime = System.currentTimeMillis();
        this.interstitial.show();
    }

    @Override
    public boolean isLoaded() {
        // Before the first load() and after destroy() there is no interstitial, so this reports
        // false.
        if (null == this.interstitial) {
            return false;
        }

        return this.interstitial.isLoaded();
    }

    @Override
    public void destroy() {
        // Drops the reference only, so isLoaded() reports false until the next load().
        this.interstitial = null;
    }

    @Override
    public MediationNetwork getNetwork() {
        return this.network;
    }


    /**
     * Built once per adapter and reused for every interstitial that load() creates, so its events
     * always read the adapter's current listeners and flag.
     */
    private final PresageInterstitialCallback interstitialCallback = new PresageInterstitialCallback() {
        @Override
        public void onAdLoaded() {
            if (null != OguryInterstitialAdapter.this.loadListener) {
                OguryInterstitialAdapter.this.loadListener.onAdLoaded();
            }
        }

        @Override
        public void onAdNotLoaded() {
            if (null != OguryInterstitialAdapter.this.loadListener) {
                MediationError error = new MediationError(
                        OguryInterstitialAdapter.this,
                        MediationError.ErrorCode.UNKNOWN
                );
                OguryInterstitialAdapter.this.loadListener.onAdLoadFailed(error);
            }
        }

        // Availability is ignored; load success is signalled only through onAdLoaded.
        @Override
        public void onAdAvailable() {
        }

        @Override
        public void onAdNotAvailable() {
            if (null != OguryInterstitialAdapter.this.loadListener) {
                MediationError error = new MediationError(
                        OguryInterstitialAdapter.this,
                        MediationError.ErrorCode.NO_MORE_INVENTORY
                );
                OguryInterstitialAdapter.this.loadListener.onAdLoadFailed(error);
            }
        }

        @Override
        public void onAdDisplayed() {
            if (null != OguryInterstitialAdapter.this.showListener) {
                OguryInterstitialAdapter.this.showListener.onAdDisplayed();
            }
        }

        @Override
        public void onAdClosed() {
            if (null != OguryInterstitialAdapter.this.showListener) {
                OguryInterstitialAdapter.this.showListener.onAdClosed(OguryInterstitialAdapter.this);
            }
        }

        @Override
        public void onAdError(int errorCode) {
            // The numeric code becomes the message text; for example, code 3 gives the message
            // "3".
            MediationError error = new MediationError(
                    OguryInterstitialAdapter.this,
                    MediationError.ErrorCode.UNKNOWN,
                    Integer.toString(errorCode)
            );

            // The two checks exclude each other, so at most one listener gets the error; if the
            // chosen listener is null, the error is not delivered.
            if (OguryInterstitialAdapter.this.showRequested && null != OguryInterstitialAdapter.this.showListener) {
                OguryInterstitialAdapter.this.showListener.onShowError(OguryInterstitialAdapter.this, error);
            }

            if (!OguryInterstitialAdapter.this.showRequested && null != OguryInterstitialAdapter.this.loadListener) {
                OguryInterstitialAdapter.this.loadListener.onAdLoadFailed(error);
            }
        }
    };
}
