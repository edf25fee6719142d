package com.bribetra.sdk.event;

import com.bribetra.sdk.model.ad.AdRequest;

/** Whether a mediation request was filled. */
public class FillRateEvent extends MediationEvent {

    /**
     * The request this fill result belongs to; null until set.
     */
    public AdRequest request = null;
}
