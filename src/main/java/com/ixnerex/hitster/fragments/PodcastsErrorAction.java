/*
 * Passes each Throwable emitted to it on to the held PlayerFragment's onPodcastsError.
 */
package com.ixnerex.hitster.fragments;

import rx.functions.Action1;

final class PodcastsErrorAction implements Action1 {

    private final PlayerFragment fragment;

    private PodcastsErrorAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new PodcastsErrorAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new PodcastsErrorAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A null value passes the cast and reaches the fragment as null; a non-Throwable throws
        // ClassCastException.
        fragment.onPodcastsError((Throwable) value);
    }
}
