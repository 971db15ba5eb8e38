/*
 * Passes each MusicPlayer.MediaError emitted by an RxJava stream to the held PlayerFragment's
 * onMediaError, so the fragment handles player failures.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.player.MusicPlayer;

import rx.functions.Action1;

final class MediaErrorAction implements Action1 {

    private final PlayerFragment fragment;

    private MediaErrorAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new MediaErrorAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new MediaErrorAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value of any other type fails the cast with ClassCastException before the fragment is
        // reached.
        fragment.onMediaError((MusicPlayer.MediaError) value);
    }
}
