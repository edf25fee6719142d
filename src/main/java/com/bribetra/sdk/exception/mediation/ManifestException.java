package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.exceptions.mediation.IntegrationException;

/** The app manifest lacks what the network needs. */
public class ManifestException extends IntegrationException {

    public ManifestException(String message) {
        super(message);
    }
}
