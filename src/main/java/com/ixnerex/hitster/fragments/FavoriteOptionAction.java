/*
 * Binds a PlayerFragment to one adapter and one menu item, then passes each emitted Favorite to
 * onFavoriteOptionSelected along with that same pair. Every call on one instance therefore targets
 * the menu item and adapter captured when of built it.
 */
package com.ixnerex.hitster.fragments;

import android.view.MenuItem;

import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.data.Favorite;

import rx.functions.Action1;

final class FavoriteOptionAction implements Action1 {

    private final PlayerFragment fragment;
    private final MenuItem menuItem;
    private final DataAdapter adapter;

    /**
     * The adapter comes before the menu item here and in of, the same order the fragment callback
     * takes.
     */
    private FavoriteOptionAction(PlayerFragment fragment, DataAdapter adapter, MenuItem menuItem) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.menuItem = menuItem;
    }

    private static Action1 create(PlayerFragment fragment, DataAdapter adapter, MenuItem menuItem) {
        return new FavoriteOptionAction(fragment, adapter, menuItem);
    }

    public static Action1 of(PlayerFragment fragment, DataAdapter adapter, MenuItem menuItem) {
        return new FavoriteOptionAction(fragment, adapter, menuItem);
    }

    @Override
    public void call(Object value) {
        // A value that is not a Favorite throws ClassCastException before the fragment is reached.
        fragment.onFavoriteOptionSelected(adapter, menuItem, (Favorite) value);
    }
}
