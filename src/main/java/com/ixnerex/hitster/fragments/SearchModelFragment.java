/*
 * Shows one category of search results for a query as a paged list with pull-to-refresh.
 * newInstance stores the category and query as arguments, and onActivityCreated reads them back,
 * injects dependencies, configures the views and picks the matching API call and click handler.
 * load fetches the first page, drives newsState through its loading states and, on success,
 * installs an adapter from adapter() wrapped by pages(), which fetches later pages on demand. Row
 * clicks go through a subject shared by the adapter and load, and every subscription ends when
 * destroys() emits.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.adaptersholders.AlbumViewHolder;
import com.ixnerex.hitster.adaptersholders.ArtistViewHolder;
import com.ixnerex.hitster.adaptersholders.PodcastViewHolder;
import com.ixnerex.hitster.adaptersholders.RadioViewHolder;
import com.ixnerex.hitster.adaptersholders.SongViewHolder;
import com.ixnerex.hitster.adaptersholders.UserViewHolder;
import com.ixnerex.hitster.api.SearchApi;
import com.ixnerex.hitster.api.response.SearchResponse;
import com.ixnerex.hitster.data.HasId;
import com.ixnerex.hitster.data.MiniAlbum;
import com.ixnerex.hitster.data.MiniArtist;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.MiniUser;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.data.SearchModel;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Inject;

import org.pcollections.TreePVector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class SearchModelFragment extends BaseFragment {
  /**
   * These view fields are set by the view injector and are null before binding and after reset.
   */
  EmptyRecyclerView list;
  SwipeRefreshLayout newsRefresh;
  TextView empty;
  MultiStateView newsState;

  /**
   * model decides the API call, row layout and view holder class, so it must be read before
   * layoutRes or clazz runs.
   */
  SearchModel model;
  String query;

  /**
   * The SearchApi instance is only obtained on the first get, which happens in onActivityCreated.
   */
  @Inject Lazy<SearchApi> searchApiLazy;

  /**
   * Values go into the arguments bundle so they are still there when the fragment is recreated;
   * model must be Serializable.
   */
  public static SearchModelFragment newInstance(SearchModel model, String query) {
    SearchModelFragment f = new SearchModelFragment();
    f.setArguments(new Bundle());
    f.getArguments().putSerializable("model", model);
    f.getArguments().putString("query", query);
    return f;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.list_in_msv_with_refresh, container, false);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Arguments are read first because setLargeTitle, the switch and layoutRes all depend on
    // model.
    model = (SearchModel) getArguments().getSerializable("model");
    query = getArguments().getString("query");

    // Injection must come before searchApiLazy.get below, or the field is still null.
    HitsterApp.component(getActivity()).inject(this);

    setLargeTitle(this, model.getTitle());

    RecyclerViews.listView(list);
    list.setEmptyView(empty);
    newsRefresh.setColorSchemeResources(R.color.hitster_orange);

    SearchApi api = searchApiLazy.get();
    // The lambda's parameter type fixes T for load, and it must match the item type the api call
    // returns. There is no default case, so a model without a case loads nothing.
    switch (model) {
      case ALBUM:
        load(x -> api.searchAlbums(query, x), (MiniAlbum x) -> getHostActivity().showAlbum(x));
        break;
      case RADIO:
        load(x -> api.searchRadios(query, x), (Radio x) -> getHostActivity().showPlayer(false, x));
        break;
      case USER:
        load(x -> api.searchUsers(query, x), (MiniUser x) -> getHostActivity().showProfile(x));
        break;
      case ARTIST:
        load(x -> api.searchArtists(query, x), (MiniArtist x) -> getHostActivity().showArtist(x));
        break;
      case SONG:
        load(x -> api.searchSongs(query, x), (MiniSong x) -> getHostActivity().showSong(x));
        break;
      case PODCAST:
        load(x -> api.searchPodcasts(query, x), (Podcast x) -> getHostActivity().showPlayer(false, x));
        break;
    }
  }

  /**
   * Each call builds a fresh clicks subject and, on success, a fresh adapter. The refresh gesture
   * reuses the same fetch and onClick to reload from the first page.
   */
  private <T extends HasId> void load(Func1<String, Observable<SearchResponse<T>>> fetch, Action1<T> onClick) {
    PublishSubject<T> clicks = PublishSubject.create();
    // The refresh spinner is cleared at once, and the reload's progress is shown through newsState
    // instead.
    newsRefresh.setOnRefreshListener(() -> { newsRefresh.setRefreshing(false); load(fetch, onClick); });
    // fetch is called with null for the first page; pages() hands each next_id on.
    Observable<com.meoyawn.effect.Effect<SearchResponse<T>>> loading = RxObservables.loading(fetch.call(null));

    // Results are moved to the main thread because the callback sets the list adapter.
    loading //
        .takeUntil(destroys()) //
        .observeOn(AndroidSchedulers.mainThread()) //
        .subscribe(RxActionz.states(newsState, x -> list.setAdapter(pages(adapter(x, clicks), x.getNextId(), fetch))));

    clicks //
        .takeUntil(destroys()) //
        .subscribe(onClick);
  }

  /** Binding the last row fetches the next page; a response without next_id is the last. */
  <T extends HasId> DataAdapter<T, ?> pages(DataAdapter<T, ?> data, String firstNext, Func1<String, Observable<SearchResponse<T>>> fetch) {
    // next holds the cursor for the following page, and null means no request may start.
    // getAndSet(null) claims it. With firstNext "a", the first last-row bind maps to "a" and
    // clears next, so a second bind while that page loads maps to null and is filtered out. When
    // the page arrives, next becomes its next id, or null on the last page.
    AtomicReference<String> next = new AtomicReference<>(firstNext);
    PublishSubject<Object> lastRows = PublishSubject.create();
    lastRows.map(x -> next.getAndSet(null)).filter(id -> id != null)
        .concatMap(id -> fetch.call(id).observeOn(AndroidSchedulers.mainThread())
            .doOnError(e -> { Timber.e(e, "next page"); next.set(id); })
            .onErrorResumeNext(Observable.<SearchResponse<T>>empty()))
        .takeUntil(destroys())
        .subscribe(page -> { next.set(page.getNextId()); data.add(page.getSearch()); }, e -> Timber.e(e, "next page"));
    return data.setLoadMoreTrigger(lastRows);
  }

  /**
   * Row layout for the current model; a model with no case here throws instead of returning a
   * layout.
   */
  int layoutRes() {
    switch (model) {
      case ALBUM:
        return R.layout.album_in_artist;
      case RADIO:
        return R.layout.radio_list_item;
      case USER:
        return R.layout.user_item;
      case ARTIST:
        return R.layout.artist_item;
      case SONG:
        return R.layout.song_item;
      case PODCAST:
        return R.layout.podcast_list_item;
    }
    throw new IllegalStateException();
  }

  @SuppressWarnings("unchecked")
  <T extends HasId, VH extends DrawingViewHolder<T>> Class<VH> clazz() {
    Class c;
    switch (model) {
      case ALBUM:
        c = AlbumViewHolder.class;
        break;
      case RADIO:
        c = RadioViewHolder.class;
        break;
      case USER:
        c = UserViewHolder.class;
        break;
      case ARTIST:
        c = ArtistViewHolder.class;
        break;
      case SONG:
        c = SongViewHolder.class;
        break;
      case PODCAST:
        c = PodcastViewHolder.class;
        break;
      default:
        throw new IllegalStateException();
    }
    return (Class<VH>) c;
  }

  <T extends HasId, VH extends DrawingViewHolder<T>> DataAdapter<T, VH> adapter(SearchResponse<T> sr, PublishSubject<T> clicks) {
    // The first page's items become the adapter's initial persistent vector; later pages are added
    // by pages().
    return new DataAdapter<>(getActivity(), layoutRes(), TreePVector.from(sr.getSearch()), this.<T, VH>clazz(), clicks);
  }
}
