package com.bribetra.sdk.mediation.banner;

/** Another family's name for BannerAd. */
public interface MediationBanner extends BannerAd {
}
