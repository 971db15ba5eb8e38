package com.ixnerex.hitster.rxevents;

/**
 * Sent when Activity.onResume has been called.
 */
public final class Resume implements LifecycleEvent {
    /**
     * The constructor is private, so INSTANCE is the only Resume and identity comparison works.
     */
    private Resume() {
    }

    public static final Resume INSTANCE = new Resume();
}
