/*
 * Holds the ad listener that MailRu adapters set and their network listeners call, next to its
 * owning adapter.
 */
package com.bribetra.sdk.mediation.mailru;

import com.bribetra.sdk.mediation.AdapterListener;
import com.bribetra.sdk.mediation.MediationAdapter;

public final class MailRuListenerHolder {
	private MediationAdapter adapter = null;
	AdapterListener listener = null;

	public MailRuListenerHolder(MediationAdapter _adapter) {
		this.adapter = _adapter;
	}
}
