package com.ixnerex.hitster.rxevents;

/**
 * Sent when Activity.onPause has been called.
 */
public final class Pause implements LifecycleEvent {
    /**
     * The constructor is private, so INSTANCE is the only Pause and identity comparison works.
     */
    private Pause() {
    }

    public static final Pause INSTANCE = new Pause();
}
