/*
 * Passes each Podcast emitted by an RxJava stream to the held PlayerFragment's onPodcastSelected,
 * so the fragment reacts to the chosen podcast.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.data.Podcast;

import rx.functions.Action1;

final class PodcastSelectedAction implements Action1 {

    private final PlayerFragment fragment;

    private PodcastSelectedAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new PodcastSelectedAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new PodcastSelectedAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value that is not a Podcast throws ClassCastException before the fragment is reached.
        fragment.onPodcastSelected((Podcast) value);
    }
}
