/*
 * Maps each OnClickEvent in an RxJava stream through PlayerFragment.onClickEvent, so the
 * fragment's return value replaces the click further downstream.
 */
package com.ixnerex.hitster.fragments;

import rx.android.view.OnClickEvent;
import rx.functions.Func1;

final class ClickEventFunc implements Func1 {

    private final PlayerFragment fragment;

    private ClickEventFunc(PlayerFragment fragment) {
        this.fragment = fragment;
    }

    private static Func1 create(PlayerFragment fragment) {
        return new ClickEventFunc(fragment);
    }

    public static Func1 of(PlayerFragment fragment) {
        return new ClickEventFunc(fragment);
    }

    @Override
    public Object call(Object value) {
        // Whatever onClickEvent returns is passed on as is; an input that is not an OnClickEvent
        // throws ClassCastException.
        return fragment.onClickEvent((OnClickEvent) value);
    }
}
