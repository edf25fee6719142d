package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.core.exception.ConfigException;

/** The ad-unit JSON is missing or could not be read. */
public class InvalidSettingsException extends ConfigException {

    public InvalidSettingsException(String network) {
        super(network);
    }

    public InvalidSettingsException(String network, Exception cause) {
        super(network, cause);
    }
}
