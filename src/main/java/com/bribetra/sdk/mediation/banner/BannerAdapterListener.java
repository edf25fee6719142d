package com.bribetra.sdk.mediation.banner;

/** Field type in InMobiBannerAdapter. */
public interface BannerAdapterListener {
}
