/*
 * Coordinates a single lazy Vungle SDK init for many ads. registerListener and loadPlacement act
 * at once when the SDK is initialized; otherwise they start init and queue the listener or
 * placement. The init callback then moves waiting listeners to the ready set and loads the pending
 * placements, or, on failure, reports each pending placement to the waiting listeners. SDK load
 * results are forwarded to all ready listeners, which filter them by placement id. Every access to
 * the three sets happens under the instance lock.
 */
package com.bribetra.sdk.mediation.vungle;

import android.content.Context;

import com.bribetra.sdk.model.consent.ConsentStatus;
import com.bribetra.sdk.util.ErrorReporter;
import com.bribetra.sdk.util.ErrorLogger;
import com.vungle.warren.InitCallback;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.Vungle;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Shares one Vungle SDK init among all ads. Listeners and placements that arrive before init
 * finishes are queued and released in onSuccess; a failed init fails the queued loads.
 */
public class VungleLoadHelper {

    /**
     * Written by VungleAdapter.setConsent; null or any value other than ACCEPTED or DECLINED sends
     * nothing to the SDK.
     */
    ConsentStatus consentStatus;

    private Context context = null;
    private VungleConfig config = null;

    /**
     * A HashSet, so a placement queued twice before init is loaded once.
     */
    private Set<String> pendingPlacements = new HashSet<>();
    /**
     * Kept after a failed init, so a retried init can still release these listeners.
     */
    private Set<VungleAdEventListener> waitingListeners = new HashSet<>();
    /**
     * Only listeners in this set receive SDK load results through loadCallback.
     */
    private Set<VungleAdEventListener> readyListeners = new HashSet<>();

    private boolean initializing = false;
    boolean initialized = false;

    public VungleLoadHelper(Context context, VungleConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * Guarded by both flags so Vungle.init runs at most once while it is pending or done. A failed
     * init clears initializing, so the next registerListener or loadPlacement starts it again.
     */
    private synchronized void initVungle() {
        if (!this.initialized && !this.initializing) {
            this.initializing = true;
            Vungle.init(this.config.appId, this.context, initCallback);
            // Consent is pushed right after init starts and again in onSuccess, so a status stored
            // before init reaches the SDK either way.
            this.updateConsent();
        }
    }

    final void updateConsent() {
        if (consentStatus == ConsentStatus.ACCEPTED) {
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "");
        } else if (consentStatus == ConsentStatus.DECLINED){
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "");
        }
    }

    private final InitCallback initCallback = new InitCallback() {

        @Override
        public void onSuccess() {
            try {
                // Locks on the instance, as the synchronized methods do, so registerListener and
                // loadPlacement wait until the queues are drained.
                synchronized (VungleLoadHelper.this) {
                    VungleLoadHelper.this.initialized = true;
                    VungleLoadHelper.this.initializing = false;
                    // Consent set while init was pending is sent now.
                    VungleLoadHelper.this.updateConsent();

                    Iterator<VungleAdEventListener> waitingIterator = VungleLoadHelper.this.waitingListeners.iterator();
                    while (waitingIterator.hasNext()) {
                        VungleAdEventListener listener = waitingIterator.next();
                        // Listeners move to the ready set before pending placements are loaded, so
                        // they are in place when loadCallback fires for those loads.
                        VungleLoadHelper.this.readyListeners.add(listener);
                        waitingIterator.remove();
                    }

                    Iterator<String> pendingIterator = VungleLoadHelper.this.pendingPlacements.iterator();
                    while (pendingIterator.hasNext()) {
                        String placement = pendingIterator.next();
                        // initialized is already true here, so loadPlacement calls Vungle.loadAd
                        // directly instead of re-queuing; it re-enters the lock this thread
                        // already holds, which Java allows.
                        VungleLoadHelper.this.loadPlacement(placement);
                        // Removal goes through the iterator, so the set is not changed behind the
                        // loop.
                        pendingIterator.remove();
                    }
                }
            } catch (Throwable e) {
                ErrorReporter.report("VungleLoadHelper#initListener.onSuccess", e);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Each queued load fails to the waiting listeners, which filter it by placement id.
            synchronized (VungleLoadHelper.this) {
                VungleLoadHelper.this.initializing = false;
                for (String placement : VungleLoadHelper.this.pendingPlacements) {
                    // A copy is iterated so a callback that changes the set cannot break the loop.
                    // For example, two pending placements and three waiting listeners give six
                    // onError calls, and only calls whose id matches a listener's placementId go
                    // further.
                    for (VungleAdEventListener listener : new HashSet<>(VungleLoadHelper.this.waitingListeners)) {
                        listener.loadCallback.onError(placement, error);
                    }
                }
                // Waiting listeners stay queued and only the placements are dropped, so each
                // placement must be requested again later.
                VungleLoadHelper.this.pendingPlacements.clear();
            }
        }

        @Override
        public void onAutoCacheAdAvailable(String placementReferenceId) {
            // Nothing to do
        }

    };

    final LoadAdCallback loadCallback = new LoadAdCallback() {

        @Override
        public void onAdLoad(String id) {
            try {
                synchronized (VungleLoadHelper.this) {
                    // A snapshot is iterated so listeners may register or unregister inside their
                    // callbacks without breaking the loop.
                    Iterator<VungleAdEventListener> readyIterator = (new HashSet<>(VungleLoadHelper.this.readyListeners)).iterator();
                    while (readyIterator.hasNext()) {
                        VungleAdEventListener listener = readyIterator.next();
                        listener.loadCallback.onAdLoad(id);
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.error("VungleLoadHelper.loadAdCallback.onAdLoad", e);
                ErrorReporter.report("VungleLoadHelper.loadAdCallback.onAdLoad", e);
            }
        }

        @Override
        public void onError(String id, Throwable error) {
            try {
                synchronized (VungleLoadHelper.this) {
                    Iterator<VungleAdEventListener> readyIterator = (new HashSet<>(VungleLoadHelper.this.readyListeners)).iterator();
                    while (readyIterator.hasNext()) {
                        VungleAdEventListener listener = readyIterator.next();
                        // Each ready listener gets the error, and only the one whose placementId
                        // equals id reports a load failure.
                        listener.loadCallback.onError(id, error);
                    }
                }
            } catch (Throwable e) {
                ErrorLogger.error("VungleLoadHelper.loadAdCallback.onError", e);
                ErrorReporter.report("VungleLoadHelper.loadAdCallback.onError", e);
            }
        }

    };

    public final synchronized void registerListener(VungleAdEventListener listener) {
        if (this.initialized) {
            // Once initialized, a listener goes straight to the ready set and no init is
            // attempted.
            this.readyListeners.add(listener);
        } else {
            this.initVungle();
            this.waitingListeners.add(listener);
        }
    }

    public final synchronized void loadPlacement(String placement) {
        if (this.initialized) {
            // The result comes back through loadCallback and reaches every ready listener.
            Vungle.loadAd(placement, this.loadCallback);
        } else {
            this.initVungle();
            this.pendingPlacements.add(placement);
        }
    }

    public final synchronized void unregisterListener(VungleAdEventListener listener) {
        // readyListeners is filled only after init, so it is only cleared when initialized is
        // true.
        this.waitingListeners.remove(listener);
        if (this.initialized) {
            this.readyListeners.remove(listener);
        }
    }

}
