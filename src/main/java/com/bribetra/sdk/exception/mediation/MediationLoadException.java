package com.bribetra.sdk.exception.mediation;

/** The app is not set up for the network (integration check). */
public class MediationLoadException extends Exception {

    /**
     * Run.next catches this from checkIntegration and moves to the next network.
     */
    public MediationLoadException(String message) {
        super(message);
    }
}
