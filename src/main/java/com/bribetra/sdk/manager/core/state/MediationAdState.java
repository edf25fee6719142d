/*
 * Pairs one ad unit with a status that starts as null and changes only through setStatus or the
 * public field.
 */
package com.bribetra.sdk.manager.core.state;

import com.bribetra.sdk.model.mediation.MediationAdUnit;

/** The load state of one ad unit. */
public class MediationAdState {

    public final MediationAdUnit adUnit;
    public MediationAdStatus status = null;

    public MediationAdState(MediationAdUnit adUnit) {
        this.adUnit = adUnit;
    }

    public void setStatus(MediationAdStatus status) {
        this.status = status;
    }
}
