package com.bribetra.sdk.mediation.banner;

/** Another family's name for BannerAd. */
public interface BannerMediationAdapter extends BannerAd {
}
