package com.bribetra.sdk.mediation.embedded;

import com.bribetra.sdk.mediation.MediationAd;
import com.bribetra.sdk.mediation.banner.BannerAd;

/** The Vungle family's name for a banner. */
public interface EmbeddedAd extends BannerAd, MediationAd {
}
