/*
 * Turns Tapjoy placement request outcomes into MediationListener load callbacks and tags each
 * error with the adapter given at construction. Each notify method does nothing while the listener
 * is null.
 */
package com.bribetra.sdk.mediation.tapjoy;

import com.bribetra.sdk.mediation.MediationAdapter;
import com.bribetra.sdk.mediation.MediationError;
import com.bribetra.sdk.mediation.MediationListener;
import com.tapjoy.TJError;
import com.tapjoy.TJPlacement;

public final class TapjoyAdListenerHelper {

	private MediationAdapter provider = null;
	MediationListener listener = null;

	public TapjoyAdListenerHelper(MediationAdapter provider) {
		this.provider = provider;
	}

	public final void notifyReady() {
		if (this.listener != null) {
			this.listener.onLoaded();
		}
	}

	/**
	 * Flattens the TJError into one message; for example, code 5 with message "timeout" becomes "5
	 * timeout".
	 */
	public final void notifyError(TJError error) {
		if (this.listener != null) {
			MediationError realError = new MediationError(
				this.provider,
				MediationError.ErrorCode.UNKNOWN,
				error.code + " " + error.message
			);
			this.listener.onLoadError(realError);
		}
	}

	public final void notifyNoInventory(TJPlacement placement) {
		// Only an empty fill counts as a failure; when content is available nothing is sent here,
		// and onLoaded comes later from notifyReady.
		if (!placement.isContentAvailable() && this.listener != null) {
			MediationError noInventoryError = new MediationError(
				this.provider,
				MediationError.ErrorCode.NO_MORE_INVENTORY
			);
			this.listener.onLoadError(noInventoryError);
		}
	}

}
