/*
 * Starts the MediaBrix SDK once and defers work until the SDK reports it has started. Constructing
 * it installs a callback as the shared event listener's eventTarget, so the listener's onStarted
 * event reaches onStarted() here. Callers queue ReadyCallbacks with whenReady() and may withdraw
 * them with cancel(). All methods are synchronized, so queuing and draining do not interleave.
 */
package com.bribetra.sdk.mediation.mediabrix;

import android.content.Context;

import com.mediabrix.android.api.MediabrixAPI;

import java.util.ArrayDeque;
import java.util.Queue;

public class MediabrixInitializer {

    private MediabrixEventListener eventListener;
    private boolean initialized;
    private boolean initializing;
    private Queue<ReadyCallback> pending;
    private MediabrixEventListener.AdapterCallback target;

    public MediabrixInitializer(MediabrixEventListener eventListener) {
        this.eventListener = null;
        this.initialized = false;
        this.initializing = false;
        this.pending = new ArrayDeque<ReadyCallback>();
        this.target = new MediabrixEventListener.AdapterCallback() {
            @Override
            public void onStarted() {
                MediabrixInitializer.this.onStarted();
            }
        };
        this.eventListener = eventListener;
        // The listener holds one target, so a later initializer replaces this one as the receiver
        // of the start event.
        this.eventListener.eventTarget = this.target;
    }

    public final synchronized void initialize(Context context, String instanceId) {
        // Guards against repeated calls; onStarted() marks it initialized.
        if (!this.initializing && !this.initialized) {
            this.initializing = true;
            MediabrixAPI.setDebug(false);
            MediabrixAPI.getInstance().initialize(
                context.getApplicationContext(),
                "https://mobile.mediabrix.com/v2/manifest/",
                instanceId,
                this.eventListener
            );
        }
    }

    public final synchronized void whenReady(ReadyCallback cb) {
        // Before the SDK starts, the callback waits in the queue; afterwards it runs at once on
        // the caller's thread. Adding the same callback twice queues it twice.
        if (!this.initialized) {
            this.pending.add(cb);
        } else {
            cb.onReady();
        }
    }

    public final synchronized void cancel(ReadyCallback cb) {
        // Removes one queued occurrence; a callback that has already run is unaffected.
        this.pending.remove(cb);
    }

    /**
     * Called through the event target once the SDK reports it has started: marks it initialized and
     * runs the queued ready callbacks.
     */
    final synchronized void onStarted() {
        this.initialized = true;
        this.initializing = false;
        while (!this.pending.isEmpty()) {
            this.pending.poll().onReady();
        }
    }

    public interface ReadyCallback {
        void onReady();
    }

}
