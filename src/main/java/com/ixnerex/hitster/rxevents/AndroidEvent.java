package com.ixnerex.hitster.rxevents;

/**
 * Interface that all Android-related
 * {@link rx.Observable observables} for events should implement.
 */
public interface AndroidEvent {

}
