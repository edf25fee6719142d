/*
 * Builds the AerServConfig for a placement and is used by both the banner and the interstitial
 * adapters. Preloading and precaching are always on and the refresh interval is zero. Back-button
 * and header-bidding options are applied only when the unit JSON supplied them.
 */
package com.bribetra.sdk.mediation.aerserv;

import android.content.Context;

import com.bribetra.sdk.model.ad.MediationAdapterSource;
import com.aerserv.sdk.AerServConfig;

public final class AerServBannerConfigBuilder {

    private AerServUnitConfig unitConfig;
    private MediationAdapterSource adType;

    public AerServBannerConfigBuilder(
            AerServUnitConfig unitConfig,
            MediationAdapterSource adType) {
        super();
        this.unitConfig = unitConfig;
        this.adType = adType;
    }

    public AerServConfig build(Context context) {
        AerServConfig config = new AerServConfig(context, this.unitConfig.placementId);
        config.setPrecache(true);
        config.setPreload(true);
        config.setRefreshInterval(0);

        // A null field means the key was absent from the unit JSON, so its setter is not called
        // and the config keeps whatever it already had.
        if (this.unitConfig.backButtonEnabled != null) {
            config.enableBackButton(this.unitConfig.backButtonEnabled);
        }

        if (this.unitConfig.backButtonTimeout != null) {
            config.setBackButtonTimeout(this.unitConfig.backButtonTimeout);
        }

        if (this.unitConfig.useHeaderBidding != null) {
            config.setUseHeaderBidding(this.unitConfig.useHeaderBidding);
        }

        return config;
    }

}
