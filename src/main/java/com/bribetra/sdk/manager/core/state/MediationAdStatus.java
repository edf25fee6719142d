/*
 * Ad-unit load statuses; WAITING is the only one defined.
 */
package com.bribetra.sdk.manager.core.state;

public enum MediationAdStatus {
    WAITING
}
