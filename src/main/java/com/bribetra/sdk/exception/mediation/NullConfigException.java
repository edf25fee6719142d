package com.bribetra.sdk.exception.mediation;

/** No ad-unit JSON was given. */
public class NullConfigException extends ConfigException {

    /**
     * A ConfigException subtype with no cause; catching ConfigException covers it.
     */
    public NullConfigException(String network) {
        super(network);
    }
}
