/*
 * Passes each PagedCollection emitted by an RxJava stream to the held PlayerFragment's
 * onPopularLoaded; each call to of makes a new instance.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.response.PagedCollection;

import rx.functions.Action1;

final class PopularLoadedAction implements Action1 {

    private final PlayerFragment fragment;

    private PopularLoadedAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new PopularLoadedAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new PopularLoadedAction(fragment);
    }

    @Override
    public void call(Object value) {
        // The raw cast leaves the collection's element type unchecked; a value of another type
        // throws ClassCastException.
        fragment.onPopularLoaded((PagedCollection) value);
    }
}
