package com.ixnerex.hitster.rxevents;

/**
 * Sent when Activity.onDestroy has been called.
 */
public final class Destroy implements LifecycleEvent {
    /**
     * The constructor is private, so INSTANCE is the only value and events compare by identity.
     */
    private Destroy() {
    }

    public static final Destroy INSTANCE = new Destroy();
}
