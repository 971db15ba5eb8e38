package com.ixnerex.hitster.rxevents;

/**
 * Interface that all Android-related lifecycle
 * {@link rx.Observable observables} for events should implement.
 */
public interface LifecycleEvent extends AndroidEvent {

}
