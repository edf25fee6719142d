/*
 * Close event of a rewarded adapter, reported along with that adapter.
 */
package com.bribetra.sdk.mediation.rewarded;

public interface RewardedAdapterListener {

    void onAdClosed(RewardedAdapter adapter);
}
