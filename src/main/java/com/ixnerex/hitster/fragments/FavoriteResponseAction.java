/*
 * Captures a PlayerFragment, an adapter, a player item and a menu item, and hands each emitted
 * retrofit Response to onFavoriteResponse together with those captured values. Because the values
 * are fixed per instance, the fragment can tie each response to the item and menu entry it was
 * built for.
 */
package com.ixnerex.hitster.fragments;

import android.view.MenuItem;

import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.data.PlayerItem;

import retrofit.client.Response;

import rx.functions.Action1;

final class FavoriteResponseAction implements Action1 {

    private final PlayerFragment fragment;
    private final PlayerItem playerItem;
    private final MenuItem menuItem;
    private final DataAdapter adapter;

    private FavoriteResponseAction(PlayerFragment fragment, DataAdapter adapter, PlayerItem playerItem, MenuItem menuItem) {
        this.fragment = fragment;
        this.adapter = adapter;
        this.playerItem = playerItem;
        this.menuItem = menuItem;
    }

    private static Action1 create(PlayerFragment fragment, DataAdapter adapter, PlayerItem playerItem, MenuItem menuItem) {
        return new FavoriteResponseAction(fragment, adapter, playerItem, menuItem);
    }

    public static Action1 of(PlayerFragment fragment, DataAdapter adapter, PlayerItem playerItem, MenuItem menuItem) {
        return new FavoriteResponseAction(fragment, adapter, playerItem, menuItem);
    }

    @Override
    public void call(Object value) {
        // Each emitted value must be a retrofit Response; anything else fails with
        // ClassCastException.
        fragment.onFavoriteResponse(adapter, playerItem, menuItem, (Response) value);
    }
}
