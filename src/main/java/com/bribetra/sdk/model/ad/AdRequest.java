package com.bribetra.sdk.model.ad;

/** One mediation run; events are logged at most once per request. */
public class AdRequest {
}
