package com.bribetra.sdk.model.ad;

/** The kind of ad a mediation event is about. */
public enum MediationAdapterSource {
    /**
     * ErrorReporter prints the constant's name beside where the error was caught.
     */
    BANNER, INTERSTITIAL
}
