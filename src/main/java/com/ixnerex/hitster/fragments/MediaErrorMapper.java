/*
 * A stateless Func1 that turns each MusicPlayer.MediaError into the result of the static
 * PlayerFragment.mapMediaError.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.player.MusicPlayer;

import rx.functions.Func1;

final class MediaErrorMapper implements Func1 {

    /**
     * The class holds no state, so this one eagerly built instance serves every caller of of.
     */
    private static final MediaErrorMapper instance = new MediaErrorMapper();

    private MediaErrorMapper() {
    }

    public static Func1 of() {
        return instance;
    }

    @Override
    public Object call(Object value) {
        return PlayerFragment.mapMediaError((MusicPlayer.MediaError) value);
    }
}
