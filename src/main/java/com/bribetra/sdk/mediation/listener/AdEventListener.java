/*
 * Adds nothing to MediationAdapter; AdLoadListener callbacks take it as their ad argument.
 */
package com.bribetra.sdk.mediation.listener;

import com.bribetra.sdk.mediation.MediationAdapter;

public interface AdEventListener extends MediationAdapter {
}
