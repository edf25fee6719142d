package com.bribetra.sdk.exceptions.mediation;

import com.bribetra.sdk.core.exception.ConfigException;

/** The ad-unit JSON is missing or could not be read. */
public class InvalidAdConfigException extends ConfigException {

    public InvalidAdConfigException(String network) {
        super(network);
    }

    public InvalidAdConfigException(String network, Exception cause) {
        super(network, cause);
    }
}
