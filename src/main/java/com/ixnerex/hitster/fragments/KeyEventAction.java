/*
 * Passes each Android KeyEvent emitted by an RxJava stream to the held PlayerFragment's
 * onKeyEvent.
 */
package com.ixnerex.hitster.fragments;

import android.view.KeyEvent;

import rx.functions.Action1;

final class KeyEventAction implements Action1 {

    /**
     * Final, so an instance stays bound to one fragment; a new target needs a new instance from
     * of.
     */
    private final PlayerFragment fragment;

    private KeyEventAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new KeyEventAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new KeyEventAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value that is not a KeyEvent throws ClassCastException here.
        fragment.onKeyEvent((KeyEvent) value);
    }
}
