/*
 * Shows search results for one query in six sections: albums, radios, podcasts, users, artists and
 * songs. The query arrives through the fragment arguments and is read back in onActivityCreated,
 * where dependencies are also injected. Each onResume creates a click subject, starts a load and
 * forwards that subject's section types to the host activity's search screen. A load calls the
 * search API, drives the state view and redraws every section from the response. Each section
 * shows at most two item rows, adds a "show all" link when there are more than two, and is hidden
 * together with its header when it is empty.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.adaptersholders.AlbumViewHolder;
import com.ixnerex.hitster.adaptersholders.ArtistViewHolder;
import com.ixnerex.hitster.adaptersholders.PodcastViewHolder;
import com.ixnerex.hitster.adaptersholders.RadioViewHolder;
import com.ixnerex.hitster.adaptersholders.SongViewHolder;
import com.ixnerex.hitster.adaptersholders.UserViewHolder;
import com.ixnerex.hitster.api.SearchApi;
import com.ixnerex.hitster.api.response.MetaCollection;
import com.ixnerex.hitster.data.HasId;
import com.ixnerex.hitster.data.SearchModel;
import com.ixnerex.hitster.util.Layouts;
import com.ixnerex.hitster.util.Reflections;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

/**
 * The view fields are assigned by the generated view injector and are null again after it resets
 * them.
 */
public class SearchFragment extends BaseFragment {
    LinearLayout radiosContainer;
    LinearLayout podcastsContainer;
    LinearLayout usersContainer;
    LinearLayout artistsContainer;
    LinearLayout tracksContainer;
    LinearLayout albumsContainer;

    MultiStateView searchState;

    TextView radiosHeader;
    TextView podcastsHeader;
    TextView usersHeader;
    TextView artistsHeader;
    TextView tracksHeader;
    TextView albumsHeader;

    /**
     * Read from the arguments in onActivityCreated and used both for the search request and when
     * opening the full results of one section.
     */
    String query;

    /**
     * Lazy defers building SearchApi until the first load calls get().
     */
    @Inject Lazy<SearchApi> searchApiLazy;

    /**
     * The query is stored under the key "query" in a fresh Bundle. Arguments are kept across
     * recreation, which lets onActivityCreated read it back.
     */
    public static SearchFragment newInstance(String query) {
        SearchFragment search = new SearchFragment();
        search.setArguments(new Bundle());
        search.getArguments().putString("query", query);
        return search;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_results, container, false);
    }
    @Override public void onActivityCreated(Bundle state) {
        super.onActivityCreated(state);
        query = getArguments().getString("query");
        // Injection has to happen here so that searchApiLazy is set before onResume calls load,
        // because onActivityCreated runs before onResume.
        HitsterApp.component(getActivity()).inject(this);

        setLargeTitle(this, R.string.search_results);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The retry listener and the first load share one subject, so a "show all" click from any
        // section, after a retry or not, reaches the subscription below.
        PublishSubject<SearchModel> modelClicks = PublishSubject.create();
        searchState.setOnTapToRetryClickListener(v -> load(modelClicks));
        load(modelClicks);

        modelClicks.takeUntil(destroys()).subscribe(x -> getHostActivity().showSearchModel(x, query));
    }

    /**
     * The chain stops delivering once destroys() emits. It switches to the main thread before the
     * callback runs, because the callback adds and removes views. The lambda receives the search
     * response sr and redraws all six sections from it.
     */
    void load(Observer<SearchModel> modelClicks) {
        RxObservables.loading(searchApiLazy.get().search(query))
                .takeUntil(destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.states(searchState, sr -> {
                    draw(albumsContainer, albumsHeader, R.layout.album_in_artist, AlbumViewHolder.class, sr.getAlbums(),
                            a -> getHostActivity().showAlbum(a),
                            v -> modelClicks.onNext(SearchModel.ALBUM),
                            R.string.all_albums_d);

                    draw(radiosContainer, radiosHeader, R.layout.radio_list_item, RadioViewHolder.class, sr.getRadios(),
                            x -> getHostActivity().showPlayer(false, x),
                            v -> modelClicks.onNext(SearchModel.RADIO),
                            R.string.all_radiostations_d);

                    draw(podcastsContainer, podcastsHeader, R.layout.podcast_list_item, PodcastViewHolder.class, sr.getPodcasts(),
                            x -> getHostActivity().showPlayer(false, x),
                            v -> modelClicks.onNext(SearchModel.PODCAST),
                            R.string.all_podcasts_d);

                    draw(usersContainer, usersHeader, R.layout.user_item, UserViewHolder.class, sr.getUsers(),
                            x -> getHostActivity().showProfile(x),
                            v -> modelClicks.onNext(SearchModel.USER),
                            R.string.all_users_d);

                    draw(artistsContainer, artistsHeader, R.layout.artist_item, ArtistViewHolder.class, sr.getArtists(),
                            x -> getHostActivity().showArtist(x),
                            v -> modelClicks.onNext(SearchModel.ARTIST),
                            R.string.all_artists_d);

                    draw(tracksContainer, tracksHeader, R.layout.song_item, SongViewHolder.class, sr.getSongs(),
                            x -> getHostActivity().showSong(x),
                            v -> modelClicks.onNext(SearchModel.SONG),
                            R.string.all_songs_d);
                }));
    }

    /**
     * The header is shown only when the inner draw added rows. A null or empty collection sets it
     * to GONE.
     */
    public static <T extends HasId, VH extends DrawingViewHolder<T>> void draw(LinearLayout node, View header,
            int resId, Class<VH> vh, MetaCollection<T> ts, Action1<T> clicks, View.OnClickListener totalClicks,
            int loadMoreStr) {
        header.setVisibility(draw(node, resId, vh, ts, clicks, totalClicks, loadMoreStr) ? View.VISIBLE : View.GONE);
    }
    static <T extends HasId, VH extends DrawingViewHolder<T>> boolean draw(LinearLayout node,
            int resId, Class<VH> vh, MetaCollection<T> ts, Action1<T> clicks, View.OnClickListener totalClicks,
            int loadMoreStr) {
        // Existing rows are removed first, so a retry replaces the section instead of appending to
        // it. A null collection or list then leaves the container empty.
        node.removeAllViews();
        if (ts == null) {
            return false;
        }

        List<T> list = ts.getList();
        if (list == null) {
            return false;
        }
        // With 5 items, the first two rows are added, followed by a link whose text formats
        // loadMoreStr with the count from ts.getMeta(), not with the list size. With 1 or 2 items,
        // only the rows are added and no link appears.
        switch (list.size()) {
            case 0: return false;
            case 1:
            case 2: {
                add2(node, resId, vh, list, clicks);
                return true;
            }
            default: {
                // Show the first two items plus a "show all" link with the total count.
                add2(node, resId, vh, list, clicks);
                // The link is added after add2, so it sits below the two rows. Its click fires
                // totalClicks with the section's type.
                TextView allView = Layouts.showAllView(node);
                allView.setText(node.getContext().getString(loadMoreStr, ts.getMeta().getCount()));
                allView.setOnClickListener(totalClicks);
                node.addView(allView);
                return true;
            }
        }
    }

    private static <T extends HasId, VH extends DrawingViewHolder<T>> void add2(LinearLayout node, int resId,
            Class<VH> vh, List<T> list, Action1<T> clicks) {
        // Math.min stops the loop early when the list has only one item.
        for (int i = 0; i < Math.min(list.size(), 2); ++i) {
            T t = list.get(i);
            add(node, resId, vh, t, clicks);
        }
    }

    private static <T extends HasId, VH extends DrawingViewHolder<T>> void add(LinearLayout node, int resId,
            Class<VH> vh, T album, Action1<T> clicks) {
        View view = Views.inflate(node, resId);
        // An inflated row without an id gets one from the hash code of the item's id.
        if (view.getId() == 0 || view.getId() == View.NO_ID) {
            view.setId(album.getId().hashCode());
        }

        // A holder of class vh is created for the view, and the item is drawn at position 0.
        Reflections.viewHolder(vh, view).draw(0, album);
        // The listener captures this row's item, so a click passes exactly that item to clicks.
        view.setOnClickListener(v -> clicks.call(album));
        node.addView(view);
    }
}
