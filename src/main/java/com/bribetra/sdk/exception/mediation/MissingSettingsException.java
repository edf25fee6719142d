package com.bribetra.sdk.exception.mediation;

/** No ad-unit JSON was given. */
public class MissingSettingsException extends InvalidSettingsException {

    public MissingSettingsException(String network) {
        super(network);
    }
}
