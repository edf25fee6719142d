package com.bribetra.sdk.mediation;

import android.app.Activity;
import android.content.Context;

import com.bribetra.sdk.exception.mediation.ConfigParseException;
import com.bribetra.sdk.mediation.banner.BannerAd;
import com.bribetra.sdk.mediation.interstitial.MediationInterstitial;
import com.bribetra.sdk.model.AdInfo;
import com.bribetra.sdk.model.UserInfo;
import com.bribetra.sdk.model.banner.BannerSize;
import com.bribetra.sdk.model.consent.ConsentStatus;

import org.json.JSONObject;

/**
 * A network entry. The facade calls, in order: configure, initialize, then the two factories (a null
 * result means the network offers no such ad).
 */
public interface MediationNetwork {

    String getName();

    /**
     * May return null, as AdColony and Mobvista do.
     */
    String getSdkVersion(Context context);

    /** Parses the network JSON. Several entries also start their SDK here. */
    void configure(Context context, JSONObject json) throws ConfigParseException;

    /**
     * True once configure has stored a config; in the shown entries getConfig() is null before
     * that.
     */
    boolean isConfigured();

    MediationConfig getConfig();

    /** Starts the SDK; entries holding a MediationLoader run it here. No-op before configure. */
    void initialize(Context context);

    void setConsent(Context context, ConsentStatus consent);

    /** User data; entries that take none keep this no-op. */
    default void setAdInfo(AdInfo adInfo) {
    }

    /**
     * Returns null when the network offers no interstitial.
     */
    MediationInterstitial createInterstitial(Activity activity);

    /**
     * Returns null when the network offers no banner; the flag's meaning differs per entry (see
     * BannerAdListener).
     */
    BannerAd createBanner(Context context, BannerSize size, boolean flag);

    /** The deferred SDK start task, or null. */
    MediationLoader getLoader();

    // Entry-specific extras, kept as each entry declares them. The facade never calls them.

    /** VidCoin and Vungle take user data in this shape instead of AdInfo. */
    default void setUserInfo(UserInfo userInfo) {
    }

    /**
     * All the extras below default to false, and an entry overrides only the ones it declares.
     */
    default boolean supportsInterstitial() { return false; }

    default boolean supportsBanner() { return false; }

    default boolean isInterstitialSupported() { return false; }

    default boolean isBannerSupported() { return false; }

    default boolean isRewardedSupported() { return false; }

    default boolean isDeprecated() { return false; }

    default boolean isAvailable() { return false; }

    default boolean isSupported() { return false; }

    default boolean isCacheable() { return false; }

    default boolean isRestricted() { return false; }

    default boolean requiresInitialization() { return false; }

    default boolean needsInitialization() { return false; }
}
