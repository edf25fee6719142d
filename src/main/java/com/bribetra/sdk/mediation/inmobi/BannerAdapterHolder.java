/*
 * Pairs an adapter with the load listener that its network callbacks report to; the InMobi banner
 * and interstitial adapters each create one for themselves.
 */
package com.bribetra.sdk.mediation.inmobi;

import com.bribetra.sdk.mediation.AdLoadListener;
import com.bribetra.sdk.mediation.MediationAdapter;

public final class BannerAdapterHolder {

    AdLoadListener listener;
    private MediationAdapter adapter;

    public BannerAdapterHolder(MediationAdapter adapter) {
        this.adapter = null;
        this.listener = null;
        this.adapter = adapter;
    }

}
