package com.bribetra.sdk.exception.mediation;

/** The ad-unit JSON is missing or could not be read. */
public class ConfigException extends Exception {

    public ConfigException(String network) {
        super(network + ": invalid ad unit configuration");
    }

    /**
     * Keeps the parse failure as cause; both constructors give the same message.
     */
    public ConfigException(String network, Exception cause) {
        super(network + ": invalid ad unit configuration", cause);
    }
}
