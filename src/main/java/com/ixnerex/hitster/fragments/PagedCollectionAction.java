package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.response.PagedCollection;

import java.lang.invoke.LambdaForm$Hidden;

import rx.functions.Action1;

/**
 * Stateless, so every caller shares one instance. It calls a static logger and holds no fragment.
 */
final class PagedCollectionAction implements Action1 {

    private static final PagedCollectionAction instance = new PagedCollectionAction();

    private PagedCollectionAction() {
    }

    public static Action1 of() {
        return instance;
    }

    @Override
    @LambdaForm$Hidden
    public void call(Object value) {
        PlayerFragment.logPagedCollection((PagedCollection) value);
    }
}
