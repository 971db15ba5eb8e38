/*
 * Builds the album screen. onCreateView returns a RecyclerView wrapped in a MultiStateView.
 * onActivityCreated reads the album back from the arguments, injects dependencies, sets the large
 * title and hands the album to a review-loading module and a sharing module. Neither module is
 * kept in a field. The fragment should be created with newInstance so that the "album" argument
 * exists before onActivityCreated casts it.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.MiniAlbum;
import com.ixnerex.hitster.data.ReviewTarget;
import com.ixnerex.hitster.modules.LoadReviewsModule;
import com.ixnerex.hitster.modules.RxSharer;
import com.ixnerex.hitster.util.RxReviewEvents;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.MultiStateView;

public class AlbumFragment extends BaseFragment {
    MiniAlbum album;

    public static AlbumFragment newInstance(MiniAlbum shortAlbum) {
        AlbumFragment f = new AlbumFragment();
        // A fresh fragment has no argument bundle, so one is attached here before the album is put
        // into it.
        f.setArguments(new Bundle());
        f.getArguments().putSerializable("album", shortAlbum);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView view = new RecyclerView(getActivity());
        view.setId(android.R.id.list);
        // Views.states wraps the list in a MultiStateView, and that wrapper, not the list, becomes
        // the fragment's root view.
        MultiStateView states = Views.states(getActivity(), view);
        states.setId(R.id.state_song);
        return states;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Reads the value newInstance stored under "album"; a value of another type would throw
        // ClassCastException here.
        album = (MiniAlbum) getArgument("album");

        HitsterApp.component(getActivity()).inject(this);

        setLargeTitle(this, R.string.album);

        activity().getActionBar();

        // The review events are set up on the host activity and passed into the loader below, so
        // both work against the same activity.
        RxReviewEvents events = new RxReviewEvents().setUp(getHostActivity());
        // Reviews are requested for the ALBUMS target by the album's id, with
        // R.layout.album_header as the header layout.
        LoadReviewsModule load = new LoadReviewsModule(getHostActivity(), album, ReviewTarget.ALBUMS, album.getId(), R.layout.album_header, events);

        RxSharer module = new RxSharer(getHostActivity(), album);
    }
}
