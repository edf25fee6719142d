package com.bribetra.sdk.core.exception;

/** The network JSON could not be read. */
public class InvalidNetworkConfigException extends ConfigParseException {

    public InvalidNetworkConfigException(String network, Exception cause) {
        super(network, cause);
    }
}
