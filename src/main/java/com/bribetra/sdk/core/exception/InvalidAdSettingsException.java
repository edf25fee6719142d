package com.bribetra.sdk.core.exception;

/** The ad-unit JSON is missing or could not be read. */
public class InvalidAdSettingsException extends ConfigException {

    public InvalidAdSettingsException(String network) {
        super(network);
    }

    public InvalidAdSettingsException(String network, Exception cause) {
        super(network, cause);
    }
}
