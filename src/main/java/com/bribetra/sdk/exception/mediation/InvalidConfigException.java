package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.core.exception.ConfigParseException;

/** The network JSON could not be read. */
public class InvalidConfigException extends ConfigParseException {

    public InvalidConfigException(String network, Exception cause) {
        super(network, cause);
    }
}
