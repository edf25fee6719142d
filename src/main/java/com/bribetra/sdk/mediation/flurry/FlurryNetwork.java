/*
 * Represents Flurry as a mediation network. It creates banner and interstitial adapters, parses
 * the network config, and defers starting the Flurry agent to a loader that initialize runs.
 * Consent status may arrive before or after configure. buildConsent turns it into a FlurryConsent
 * carrying an IAB consent string; that consent is handed to the agent builder at start and pushed
 * later through updateFlurryConsent. Age and gender go straight to FlurryAgent. Every banner this
 * network creates shares its SessionTracker.
 */
package com.bribetra.sdk.mediation.flurry;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentPolicy;
import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.util.DateUtils;
import com.bribetra.sdk.util.iab.ConsentStringBuilder;
import com.bribetra.sdk.mediation.MediationConfig;
import com.bribetra.sdk.mediation.MediationLoader;
import com.bribetra.sdk.mediation.MediationNetwork;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryAgentListener;
import com.flurry.android.FlurryConsent;
import com.flurry.android.ads.FlurryAdInterstitialListener;
import com.flurry.android.ads.FlurryGender;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class FlurryNetwork implements MediationNetwork {

    FlurryConfig config = null;
    private MediationLoader initTask;
    private AdInfo userData = null;
    /**
     * Starts as UNKNOWN, so a first setConsent call with UNKNOWN returns early and changes
     * nothing.
     */
    ConsentStatus consentStatus = ConsentStatus.UNKNOWN;
    private Date startDate = null;
    private Date endDate = null;

    /**
     * One tracker per network instance. Every banner adapter created here counts its sessions
     * against it.
     */
    SessionTracker sessionTracker = new SessionTracker();

    /**
     * Stays null until setConsent builds it after configure, or until the init task builds it.
     * Once it is set, later status changes are pushed to the agent.
     */
    FlurryConsent consent;

    public FlurryNetwork() {
        // Fails early when the Flurry SDK classes are missing
        FlurryAgent.class.getSimpleName();
        FlurryAdInterstitialListener.class.getSimpleName();
    }

    @Override
    public String getName() {
        return "Flurry";
    }

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public String getSdkVersion(Context context) {
        return FlurryAgent.getReleaseVersion();
    }

    @Override
    public boolean isCacheable() {
        return false;
    }

    @Override
    public BannerAd createBanner(Context context, BannerSize bannerSize, boolean autoLoad) {
        return new FlurryBannerAdapter(this, context, bannerSize, autoLoad);
    }

    @Override
    public MediationInterstitial createInterstitial(Activity activity) {
        FlurryInterstitialAdapter adapter = new FlurryInterstitialAdapter(this);
        adapter.setActivity(activity);
        return adapter;
    }

    @Override
    public void initialize(Context context) {
        // Runs the agent set-up that configure() deferred, as AdMob, AerServ and Ogury do.
        if (this.initTask != null) {
            // Does nothing before configure, because initTask stays null until then.
            this.initTask.load();
        }

    }

    @Override
    public void setConsent(Context context, ConsentStatus consentStatus) {
        if (this.consentStatus == consentStatus) {
            return;
        }

        // Before configure there is no config to build it from, and only the status is kept.
        FlurryConsent consent = this.config != null ? this.buildConsent(consentStatus) : null;
        // Updates the agent only when a consent was built earlier. Otherwise the new value is just
        // stored, and the init task picks it up.
        if (this.consent != null) {
            FlurryAgent.updateFlurryConsent(consent);
        }

        this.consent = consent;
        this.consentStatus = consentStatus;
    }

    @Override
    public void configure(final Context context, JSONObject mediationInitParams) throws ConfigParseException {
        // Parsed first, so on a first call a bad config throws before any init task exists, and
        // isConfigured stays false.
        this.config = new FlurryConfig(mediationInitParams);

        this.initTask = new MediationLoader(new Runnable() {
            @Override
            public void run() {
                // Builds consent from the stored status when setConsent has not built one, for
                // example when setConsent ran before configure.
                if (FlurryNetwork.this.consent == null) {
                    FlurryNetwork.this.consent = FlurryNetwork.this.buildConsent(FlurryNetwork.this.consentStatus);
                }
                // Agent logging is switched on and uncaught-exception capture is switched off. The
                // attached listener ignores session starts.
                new FlurryAgent.Builder()
                        .withConsent(FlurryNetwork.this.consent)
                        .withLogEnabled(true)
                        .withListener(FlurryNetwork.this.agentListener)
                        .withCaptureUncaughtExceptions(false)
                        .build(context, FlurryNetwork.this.config.apiKey);
            }
        });
    }

    @Override
    public void setAdInfo(AdInfo userData) {
        this.userData = userData;

        // Age is sent only when present; an absent age makes no agent call.
        if (userData.age != null) {
            FlurryAgent.setAge(userData.age);
        }

        // Without a gender the method returns after the age step. Genders other than MALE and
        // FEMALE are not sent.
        if (userData.gender == null) {
            return;
        }

        switch (userData.gender) {
            case MALE:
                FlurryAgent.setGender((byte) FlurryGender.MALE.getCode());
                break;
            case FEMALE:
                FlurryAgent.setGender((byte) FlurryGender.FEMALE.getCode());
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isConfigured() {
        return this.config != null;
    }

    @Override
    public MediationLoader getLoader() {
        return this.initTask;
    }

    @Override
    public MediationConfig getConfig() {
        return this.config;
    }

    /**
     * Reads config.consentPolicy, so it needs configure first. Under the IGNORED policy it returns
     * a FlurryConsent with false and no consent strings. Otherwise it builds an IAB consent string
     * that allows purposes 1 and 2, sets the vendor limit to 442 and default consent to false; an
     * ACCEPTED status also adds one default range entry.
     */
    final FlurryConsent buildConsent(ConsentStatus consentStatus) {
        if (this.config.consentPolicy == ConsentPolicy.IGNORED) {
            return new FlurryConsent(false, null);
        }

        // startDate is fixed on the first build and reused as the created time. endDate is
        // refreshed on every build as the last-updated time.
        if (this.startDate == null) {
            this.startDate = DateUtils.now();
        }
        this.endDate = DateUtils.now();

        ConsentStringBuilder builder = new ConsentStringBuilder();
        builder.version = 1;
        builder.created = this.startDate;
        builder.lastUpdated = this.endDate;
        builder.cmpId = 45;
        builder.cmpVersion = 1;
        builder.consentScreen = 1;
        builder.consentLanguage = "EN";
        builder.vendorListVersion = 61;
        ConsentStringBuilder purposesBuilder = builder.addAllowedPurpose(1).addAllowedPurpose(2);
        // Refuses to lower the limit: if the builder already holds a vendor id above 442, the
        // build fails with IllegalArgumentException.
        if (442 < purposesBuilder.maxVendorId) {
            throw new IllegalArgumentException("Vendor id above maximum has already been included.");
        }
        purposesBuilder.maxVendorId = 442;
        purposesBuilder.useRangeEncoding();
        purposesBuilder.defaultConsent = false;
        if (consentStatus == ConsentStatus.ACCEPTED) {
            purposesBuilder.useRangeEncoding();
            ConsentStringBuilder.RangeEntry rangeEntry = new ConsentStringBuilder.RangeEntry();
            purposesBuilder.rangeEntries.add(rangeEntry);
            // If the default range entry reaches past 442, the vendor limit is raised to its end
            // id.
            if (rangeEntry.endVendorId > purposesBuilder.maxVendorId) {
                purposesBuilder.maxVendorId = rangeEntry.endVendorId;
            }
        }
        String stringConsent = purposesBuilder.build();

        Map<String, String> consentData = new HashMap<>(1);
        // The encoded string is the only entry, stored under key "IAB".
        consentData.put("IAB", stringConsent);
        return new FlurryConsent(true, consentData);
    }

    final FlurryAgentListener agentListener = new FlurryAgentListener() {
        @Override
        public void onSessionStarted() { }
    };

}
