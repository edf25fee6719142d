package com.bribetra.sdk.exception.network;

import com.bribetra.sdk.core.exception.ConfigException;

/** The ad-unit JSON is missing or could not be read. */
public class PlacementConfigException extends ConfigException {

    public PlacementConfigException(String network) {
        super(network);
    }

    public PlacementConfigException(String network, Exception cause) {
        super(network, cause);
    }
}
