package com.ixnerex.hitster.rxevents;

/**
 * (re)Sent when Activity.onStart has been called.
 */
public class Start implements LifecycleEvent {
    /**
     * The constructor is private, so INSTANCE is the only Start and identity comparison works.
     */
    private Start() {
    }

    public static final Start INSTANCE = new Start();
}
