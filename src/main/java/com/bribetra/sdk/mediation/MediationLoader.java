package com.bribetra.sdk.mediation;

/** A deferred SDK start task; the entry's initialize() runs it, once. */
public final class MediationLoader {

    private final Runnable task;
    private boolean done = false;

    public MediationLoader(Runnable task) {
        this.task = task;
    }

    /** Runs the task on the calling thread the first time; later calls do nothing. */
    public synchronized void load() {
        if (this.done) return;
        // The flag is set before the task runs, so a task that throws is not retried and a
        // reentrant call returns at once.
        this.done = true;
        this.task.run();
    }
}
