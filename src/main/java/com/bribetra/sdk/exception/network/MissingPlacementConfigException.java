package com.bribetra.sdk.exception.network;

/** No ad-unit JSON was given. */
public class MissingPlacementConfigException extends PlacementConfigException {

    public MissingPlacementConfigException(String network) {
        super(network);
    }
}
