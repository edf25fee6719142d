package com.bribetra.sdk.exception.mediation;

/** The app manifest lacks what the network needs. */
public class ManifestException extends MediationLoadException {

    /**
     * A MediationLoadException subtype, so catching that also catches manifest problems.
     */
    public ManifestException(String message) {
        super(message);
    }
}
