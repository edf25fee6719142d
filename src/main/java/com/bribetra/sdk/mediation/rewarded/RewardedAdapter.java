/*
 * Marker for rewarded adapters; it adds nothing beyond MediationAdapter.
 */
package com.bribetra.sdk.mediation.rewarded;

import com.bribetra.sdk.mediation.MediationAdapter;

public interface RewardedAdapter extends MediationAdapter {
}
