/*
 * Banner load outcomes under one family's names; MediationListener extends it.
 */
package com.bribetra.sdk.mediation.banner;

import com.bribetra.sdk.mediation.AdapterError;

public interface BannerAdapterCallback {

    void onAdLoaded(BannerAdapter adapter);

    void onAdLoadFailed(BannerAdapter adapter, AdapterError error);
}
