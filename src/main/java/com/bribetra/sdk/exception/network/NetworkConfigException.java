package com.bribetra.sdk.exception.network;

import com.bribetra.sdk.core.exception.ConfigParseException;

/** The network JSON could not be read. */
public class NetworkConfigException extends ConfigParseException {

    public NetworkConfigException(String network, Exception cause) {
        super(network, cause);
    }
}
