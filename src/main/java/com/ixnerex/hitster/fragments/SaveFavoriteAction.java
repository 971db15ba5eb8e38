/*
 * A stateless Action1 that passes each Favorite to the static PlayerFragment.saveFavorite.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.data.Favorite;

import rx.functions.Action1;

final class SaveFavoriteAction implements Action1 {

    /**
     * No fields, so one eagerly built instance is shared by every caller of of.
     */
    private static final SaveFavoriteAction instance = new SaveFavoriteAction();

    private SaveFavoriteAction() {
    }

    public static Action1 of() {
        return instance;
    }

    @Override
    public void call(Object value) {
        PlayerFragment.saveFavorite((Favorite) value);
    }
}
