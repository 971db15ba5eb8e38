/*
 * Lifecycle event holding the saved-state Bundle, which is null when there is nothing to restore;
 * equality and hash follow that Bundle.
 */
package com.ixnerex.hitster.rxevents;

import android.os.Bundle;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * Sent when Activity.onCreate has been called.
 */
@Getter
@AllArgsConstructor
public class Create implements LifecycleEvent {
    /**
     * Shared instance with no saved state; because equals compares bundles, any Create built with
     * null equals EMPTY and hashes to 59.
     */
    public static final Create EMPTY = new Create(null);

    Bundle savedInstanceState;

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof Create)) return false;
        Create other = (Create) o;
        return savedInstanceState == null ? other.savedInstanceState == null
                : savedInstanceState.equals(other.savedInstanceState);
    }

    @Override
    public int hashCode() {
        return 59 + (savedInstanceState == null ? 0 : savedInstanceState.hashCode());
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.rxevents.Create(savedInstanceState=" + savedInstanceState + ")";
    }
}
