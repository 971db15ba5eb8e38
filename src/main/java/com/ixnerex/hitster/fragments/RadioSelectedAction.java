/*
 * Passes each Radio emitted by an RxJava stream to the held PlayerFragment's onRadioSelected, so
 * the fragment reacts to the chosen station.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.data.Radio;

import rx.functions.Action1;

final class RadioSelectedAction implements Action1 {

    private final PlayerFragment fragment;

    private RadioSelectedAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new RadioSelectedAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new RadioSelectedAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value that is not a Radio throws ClassCastException before the fragment is reached.
        fragment.onRadioSelected((Radio) value);
    }
}
