package com.bribetra.sdk.exceptions.mediation;

/** No ad-unit JSON was given. */
public class MissingAdConfigException extends InvalidAdConfigException {

    public MissingAdConfigException(String network) {
        super(network);
    }
}
