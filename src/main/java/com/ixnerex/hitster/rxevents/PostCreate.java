/*
 * Lifecycle event holding a saved-state Bundle that may be null.
 */
package com.ixnerex.hitster.rxevents;

import android.os.Bundle;

import lombok.Getter;

/**
 * Sent when Activity.onPostCreate has been called.
 */
@Getter
public class PostCreate implements LifecycleEvent {

    /**
     * Shared instance with no saved state; this class does not override equals, so instances
     * compare by identity.
     */
    public static final PostCreate EMPTY = new PostCreate(null);
    Bundle savedInstanceState;

    public PostCreate(Bundle savedInstanceState) {
        this.savedInstanceState = savedInstanceState;
    }

}
