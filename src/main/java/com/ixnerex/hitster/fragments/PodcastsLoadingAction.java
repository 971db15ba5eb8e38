package com.ixnerex.hitster.fragments;

import rx.functions.Action1;

/**
 * Forwards each Boolean loading flag to onPodcastsLoading and holds the fragment for as long as
 * this action is referenced.
 */
final class PodcastsLoadingAction implements Action1 {

    private final PlayerFragment fragment;

    private PodcastsLoadingAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new PodcastsLoadingAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new PodcastsLoadingAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A null value passes this cast unchanged.
        fragment.onPodcastsLoading((Boolean) value);
    }
}
