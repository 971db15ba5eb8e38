/*
 * Adapts an RxJava Action1 so each emitted value is cast to MusicPlayer.Buffer and passed to the
 * onBuffer method of the PlayerFragment given to of.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.player.MusicPlayer;

import rx.functions.Action1;

final class BufferAction implements Action1 {

    private final PlayerFragment fragment;

    private BufferAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new BufferAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new BufferAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value of any other type throws ClassCastException here, before the fragment sees it.
        fragment.onBuffer((MusicPlayer.Buffer) value);
    }
}
