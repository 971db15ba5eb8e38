package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adaptersholders.SongViewHolder;
import com.ixnerex.hitster.api.SearchApi;
import com.ixnerex.hitster.api.response.SearchResponse;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import javax.inject.Inject;

import org.pcollections.TreePVector;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

/**
 * Picks a song to send into a conversation: songs are searched by the query typed in the action
 * bar, and a tap sends the song to the DialogMessagesFragment that opened this screen, then goes
 * back to it.
 */
public class SelectSongFragment extends BaseFragment {

  @Inject Lazy<SearchApi> searchApiLazy;

  @InjectView(android.R.id.list) EmptyRecyclerView list;
  @InjectView(R.id.news_refresh) SwipeRefreshLayout newsRefresh;
  @InjectView(android.R.id.empty) TextView empty;
  @InjectView(R.id.news_state) MultiStateView newsState;

  /**
   * The conversation is the target fragment, so the pick reaches the same instance.
   */
  public static SelectSongFragment newInstance(DialogMessagesFragment dialogMessages) {
    SelectSongFragment f = new SelectSongFragment();
    f.setTargetFragment(dialogMessages, 0);
    return f;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.list_in_msv_with_refresh, container, false);
  }

  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    HitsterApp.component(getActivity()).inject(this);

    setLargeTitle(this, R.string.song_selection);
    setHomeAsBack();
    getHostActivity().setPlayRadioButtonVisibility(false);

    RecyclerViews.listView(list);
    list.setEmptyView(empty);
    // Results come only from a submitted query, so there is nothing to pull to refresh.
    newsRefresh.setEnabled(false);

    // One click stream serves every result adapter.
    PublishSubject<MiniSong> clicks = PublishSubject.create();
    clicks.takeUntil(destroys()).subscribe(song -> {
      ((DialogMessagesFragment) getTargetFragment()).sendMessage(null, song.getId());
      getHostActivity().back();
    });

    getHostActivity().createOptionMenus().takeUntil(destroys()).subscribe(x -> {
      MenuItem item = x.inflate(R.menu.search).findItem(R.id.menu_search);
      SearchView sv = (SearchView) item.getActionView();
      sv.setQueryHint(getString(R.string.search));
      sv.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
        @Override public boolean onQueryTextSubmit(String query) {
          search(query, clicks);
          return true;
        }

        @Override public boolean onQueryTextChange(String newText) {
          return false;
        }
      });
      item.expandActionView();
    });
  }

  /**
   * Shows the first page of songs found; each search replaces the list.
   */
  void search(String query, PublishSubject<MiniSong> clicks) {
    RxObservables.loading(searchApiLazy.get().searchSongs(query, null))
        .takeUntil(destroys())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RxActionz.states(newsState, (SearchResponse<MiniSong> x) -> list.setAdapter(
            new DataAdapter<>(activity(), R.layout.song_item, TreePVector.from(x.getSearch()), SongViewHolder.class, clicks))));
  }
}
