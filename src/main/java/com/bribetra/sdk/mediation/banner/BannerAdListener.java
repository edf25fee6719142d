package com.bribetra.sdk.mediation.banner;

import com.bribetra.sdk.mediation.AdapterListener;

/** Banner clicks (and, via AdapterListener, the MailRu banner's events). */
public interface BannerAdListener extends BannerAdapterListener, AdapterListener {

    /** The flag is the factory's third argument (AdMob smartBanner, AerServ loadOnStart, Appnext debug). */
    void onAdClicked(BannerAd ad, boolean flag);

    /**
     * The same click event without the factory flag; adapters call one or the other.
     */
    void onAdClicked(BannerAd ad);
}
