/*
 * Receives ad lifecycle events: the load and error callbacks carry the ad, and the error callback
 * also carries its cause, while the shown and clicked callbacks carry nothing.
 */
package com.bribetra.sdk.mediation.listener;

import com.bribetra.sdk.mediation.MediationAdListener;
import com.bribetra.sdk.mediation.MediationError;

public interface AdLoadListener extends MediationAdListener {
    void onAdShown();

    void onAdLoad(AdEventListener ad);

    void onAdError(AdEventListener ad, MediationError error);

    void onAdClicked();
}
