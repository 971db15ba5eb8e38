package com.ixnerex.hitster.rxevents;

/**
 * Sent when Activity.onStop has been called.
 */
public class Stop implements LifecycleEvent {
    /**
     * The constructor is private, so INSTANCE is the only Stop and identity comparison works.
     */
    private Stop() {
    }

    public static final Stop INSTANCE = new Stop();
}
