/*
 * Passes each RadioPlayer.PlayButtonType emitted by an RxJava stream to the held PlayerFragment's
 * onPlayButtonType.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.player.RadioPlayer;

import rx.functions.Action1;

final class PlayButtonTypeAction implements Action1 {

    private final PlayerFragment fragment;

    private PlayButtonTypeAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new PlayButtonTypeAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new PlayButtonTypeAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value that is not a PlayButtonType throws ClassCastException before the fragment is
        // reached.
        fragment.onPlayButtonType((RadioPlayer.PlayButtonType) value);
    }
}
