package com.bribetra.sdk.exceptions.mediation;

import com.bribetra.sdk.core.exception.MediationLoadException;

/** The app is not set up for the network (integration check). */
public class IntegrationException extends MediationLoadException {

    public IntegrationException(String message) {
        super(message);
    }
}
