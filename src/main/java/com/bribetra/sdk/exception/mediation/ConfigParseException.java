package com.bribetra.sdk.exception.mediation;

/** The network JSON could not be read. */
public class ConfigParseException extends Exception {

    /**
     * Same message shape as ConfigException, but not a subtype of it.
     */
    public ConfigParseException(String network, Exception cause) {
        super(network + ": invalid network configuration", cause);
    }
}
