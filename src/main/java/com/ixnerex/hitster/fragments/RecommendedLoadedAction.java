/*
 * Passes each PagedCollection emitted by an RxJava stream to the held PlayerFragment's
 * onRecommendedLoaded; each call to of makes a new instance.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.response.PagedCollection;

import rx.functions.Action1;

final class RecommendedLoadedAction implements Action1 {

    private final PlayerFragment fragment;

    private RecommendedLoadedAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new RecommendedLoadedAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new RecommendedLoadedAction(fragment);
    }

    @Override
    public void call(Object value) {
        // The raw cast leaves the collection's element type unchecked; a value of another type
        // throws ClassCastException.
        fragment.onRecommendedLoaded((PagedCollection) value);
    }
}
