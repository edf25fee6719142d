package com.bribetra.sdk.model.consent;

/** The user's consent to personalised ads. */
public enum ConsentStatus {
    /**
     * values() and ordinal() follow this order, so append new states at the end.
     */
    ACCEPTED, DECLINED, UNKNOWN, NOT_APPLICABLE
}
