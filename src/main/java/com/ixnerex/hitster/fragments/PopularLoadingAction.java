/*
 * Relays each Boolean loading flag emitted by an RxJava stream to PlayerFragment.onPopularLoading.
 */
package com.ixnerex.hitster.fragments;

import rx.functions.Action1;

final class PopularLoadingAction implements Action1 {

    private final PlayerFragment fragment;

    private PopularLoadingAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new PopularLoadingAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new PopularLoadingAction(fragment);
    }

    @Override
    public void call(Object value) {
        // A value that is not a Boolean fails the cast with ClassCastException before the fragment
        // is reached.
        fragment.onPopularLoading((Boolean) value);
    }
}
