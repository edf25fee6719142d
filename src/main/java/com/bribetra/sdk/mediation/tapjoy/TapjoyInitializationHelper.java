/*
 * Connects the Tapjoy SDK once and holds placement requests until the connection succeeds. connect
 * starts Tapjoy.connect only when the helper is neither connecting nor connected. requestPlacement
 * queues a placement while unconnected and requests content directly once connected, and
 * onConnectSuccess marks the helper connected, then requests and clears every queued placement. A
 * failed connection resets both flags, so the next connect call tries again, and queued placements
 * wait until a later success.
 */
package com.bribetra.sdk.mediation.tapjoy;

import android.content.Context;

import com.bribetra.sdk.util.ErrorLogger;
import com.bribetra.sdk.util.ErrorReporter;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.Tapjoy;

import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public final class TapjoyInitializationHelper {

	/**
	 * Also serves as the lock that the connected check in requestPlacement and the drain in
	 * onConnectSuccess share.
	 */
	final Set<TJPlacement> pendingPlacements = new HashSet<TJPlacement>();
	boolean connecting = false;
	boolean connected = false;

	public final void connect(final Context context, final String appKey) {
		if (!this.connecting && !this.connected) {
			this.connecting = true;
			Tapjoy.connect(
					context,
					appKey,
					new Hashtable(),
					this.connectListener
			);
		}
	}

	public final void requestPlacement(final TJPlacement placement) {
		synchronized (this.pendingPlacements) {
			// connected is set to true before the drain takes this lock, so any placement added
			// here is either drained or, once connected, requested directly.
			if (!this.connected) {
				this.pendingPlacements.add(placement);
			}
			else {
				placement.requestContent();
			}
		}
	}

	public final void cancelPlacement(final TJPlacement placement) {
		if (placement == null) {
			return;
		}
		synchronized (this.pendingPlacements) {
			this.pendingPlacements.remove(placement);
		}
	}

	/**
	 * TJConnectListener
	 */
	private final TJConnectListener connectListener = new TJConnectListener() {

		@Override
		public void onConnectFailure() {
			TapjoyInitializationHelper.this.connecting = false;
			TapjoyInitializationHelper.this.connected = false;
		}

		@Override
		public void onConnectSuccess() {
			try {
				TapjoyInitializationHelper.this.connecting = false;
				TapjoyInitializationHelper.this.connected = true;

				synchronized (TapjoyInitializationHelper.this.pendingPlacements) {
					for (TJPlacement placement : TapjoyInitializationHelper.this.pendingPlacements) {
						placement.requestContent();
					}

					// Cleared inside the lock after the loop, so each queued placement is
					// requested once.
					TapjoyInitializationHelper.this.pendingPlacements.clear();
				}
			} catch (Throwable e) {
				// Failures while requesting are logged and reported rather than thrown back into
				// the Tapjoy SDK.
				ErrorLogger.error("TapjoyInitializationHelper#TJConnectListener.onConnectSuccess", e);
				ErrorReporter.report("TapjoyInitializationHelper#TJConnectListener.onConnectSuccess", e);
			}
		}
	};

}
