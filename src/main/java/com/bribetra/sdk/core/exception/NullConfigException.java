package com.bribetra.sdk.core.exception;

/** No ad-unit JSON was given. */
public class NullConfigException extends ConfigException {

    public NullConfigException(String network) {
        super(network);
    }
}
