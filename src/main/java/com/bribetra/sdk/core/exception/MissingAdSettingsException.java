package com.bribetra.sdk.core.exception;

/** No ad-unit JSON was given. */
public class MissingAdSettingsException extends InvalidAdSettingsException {

    public MissingAdSettingsException(String network) {
        super(network);
    }
}
