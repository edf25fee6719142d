package com.bribetra.sdk.exception.mediation;

import com.bribetra.sdk.mediation.MediationAdapter;

/** The banner adapter does not serve this size. */
public class AdSizeException extends Exception {

    /**
     * The adapter is neither kept nor named; only the size reaches the message.
     */
    public AdSizeException(MediationAdapter adapter, Enum<?> size) {
        super("Unsupported banner size: " + size);
    }
}
