/*
 * Passes each PagedCollection emitted by an RxJava stream to the held PlayerFragment's
 * onGenresLoaded; each call to of makes a new instance.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.response.PagedCollection;

import rx.functions.Action1;

final class GenresLoadedAction implements Action1 {

    private final PlayerFragment fragment;

    private GenresLoadedAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new GenresLoadedAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new GenresLoadedAction(fragment);
    }

    @Override
    public void call(Object value) {
        // The cast is to the raw PagedCollection type, so its element type is not checked here; a
        // value of another type throws ClassCastException.
        fragment.onGenresLoaded((PagedCollection) value);
    }
}
