/*
 * A stateless Action1 that passes each PagedCollection to the static
 * PlayerFragment.logPagedCollection.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.response.PagedCollection;

import rx.functions.Action1;

final class PagedCollectionAction implements Action1 {

    /**
     * With no fields to vary, the single eagerly built instance is shared by all callers of of.
     */
    private static final PagedCollectionAction instance = new PagedCollectionAction();

    private PagedCollectionAction() {
    }

    public static Action1 of() {
        return instance;
    }

    @Override
    public void call(Object value) {
        PlayerFragment.logPagedCollection((PagedCollection) value);
    }
}
