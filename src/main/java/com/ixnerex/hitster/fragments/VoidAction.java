/*
 * Passes each emitted Void to the held PlayerFragment's onVoidClick, as a signal that carries no
 * data.
 */
package com.ixnerex.hitster.fragments;

import rx.functions.Action1;

final class VoidAction implements Action1 {

    private final PlayerFragment fragment;

    private VoidAction(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Action1 create(PlayerFragment fragment) {
        return new VoidAction(fragment);
    }

    public static Action1 of(PlayerFragment fragment) {
        return new VoidAction(fragment);
    }

    @Override
    public void call(Object value) {
        // Void cannot normally be instantiated, so the value reaching onVoidClick is null; any
        // non-null value fails the cast.
        fragment.onVoidClick((Void) value);
    }
}
