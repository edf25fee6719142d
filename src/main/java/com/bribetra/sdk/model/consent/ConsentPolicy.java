package com.bribetra.sdk.model.consent;

/** How a network treats consent; IGNORED sends none. */
public enum ConsentPolicy {
    /**
     * This is the sole constant; adding one widens what a switch on this enum must handle.
     */
    IGNORED
}
