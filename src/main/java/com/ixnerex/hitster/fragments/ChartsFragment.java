/*
 * Shows the top charts as a paged song list with pull-to-refresh and a search menu.
 * onActivityCreated injects dependencies and sets up the action bar and list, and onResume relies
 * on both having run. onResume loads page 1 through SongsApi as a stream of loading effects shown
 * in newsState. On success it installs an adapter that fetches later pages on demand. Song clicks
 * flow through one PublishSubject to the host activity. Every subscription ends on destroys().
 */
package com.ixnerex.hitster.fragments;

import android.app.ActionBar;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.InjectView;

import com.meoyawn.effect.Effect;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.SearchAutocompleteAdapter;
import com.ixnerex.hitster.adaptersholders.SongViewHolder;
import com.ixnerex.hitster.api.SongsApi;
import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.rxevents.CreateOptionMenu;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxActivity;
import com.ixnerex.hitster.util.RxNextPage;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class ChartsFragment extends BaseFragment
{
  @Inject Lazy<SongsApi> searchApiLazy;

  private Subscription menuSubscription;

  @InjectView(android.R.id.list) EmptyRecyclerView list;
  @InjectView(R.id.news_refresh) SwipeRefreshLayout newsRefresh;
  @InjectView(android.R.id.empty) TextView empty;
  @InjectView(R.id.news_state) MultiStateView newsState;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.list_in_msv_with_refresh, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);

    getHostActivity().sendEvent("Menu", "Charts");
    // searchApiLazy stays null until this runs, and onResume uses it.
    HitsterApp.component(getActivity()).inject(this);

    RxActivity activity = activity();

    ActionBar bar = activity.getActionBar();
    bar.setDisplayShowHomeEnabled(false);
    bar.setDisplayShowTitleEnabled(true);
    bar.setTitle(largeTitle(this, R.string.charts));
    getHostActivity().setPlayRadioButtonVisibility(true);

    RecyclerViews.listView(list);
    list.setEmptyView(empty);
  }

  @Override
  public void onResume()
  {
    super.onResume();

    // The first load and every refresh build adapters around this one subject, so a single
    // subscriber handles clicks from whichever adapter is current.
    PublishSubject<MiniSong> clicks = PublishSubject.create();

    observable().subscribe(RxActionz.states(newsState, success(clicks)));

    newsRefresh.setColorSchemeResources(R.color.hitster_orange);
    // A refresh requests page 1 again and replaces the adapter through the same success action.
    // Its errors go to Errors.log() rather than to newsState.
    newsRefresh.setOnRefreshListener(() -> observable()
        .subscribe(RxActionz.refresh(newsRefresh, Errors.log(), success(clicks))));

    clicks.takeUntil(destroys()).subscribe(x -> getHostActivity().showSong(x));

    // Each resume subscribes again, and takeUntil ends a subscription only on destroy. Dropping
    // the earlier subscription keeps the search menu from being inflated twice after a pause and
    // resume.
    if (menuSubscription != null) {
      menuSubscription.unsubscribe();
    }
    menuSubscription = getHostActivity().createOptionMenus().takeUntil(destroys())
        .subscribe(x -> x.inflate(R.menu.search));

    // Each selection of the search item sets up its SearchView again with a fresh suggestions
    // adapter.
    getHostActivity().optionItemSelects(R.id.menu_search).takeUntil(destroys()).subscribe(x -> {
      SearchView sv = (SearchView) x.getActionView();
      sv.setQueryHint(getString(R.string.search));
      final SearchAutocompleteAdapter adapter = new SearchAutocompleteAdapter(activity());
      sv.setSuggestionsAdapter(adapter);
      sv.setOnSuggestionListener(new SearchView.OnSuggestionListener()
      {
        @Override public boolean onSuggestionSelect(final int position)
        {
          return true;
        }

        @Override public boolean onSuggestionClick(final int position)
        {
          onSelect(position, adapter);
          return true;
        }
      });
      sv.setOnQueryTextListener(new SearchView.OnQueryTextListener()
      {
        @Override public boolean onQueryTextSubmit(final String query)
        {
          // Submitting opens the first suggestion, not the typed text. With no suggestions loaded,
          // onSelect returns and nothing happens.
          onSelect(0, adapter);
          return true;
        }

        @Override public boolean onQueryTextChange(final String newText)
        {
          // Returning false leaves text changes to SearchView's default handling.
          return false;
        }
      });
    });
  }

  /**
   * With three suggestion rows, position 2 moves to the last row and opens its search. Position 3
   * fails moveToPosition, and the method returns.
   */
  void onSelect(int position, SearchAutocompleteAdapter adapter)
  {
    final Cursor cursor = adapter.getCursor();
    // No suggestions loaded yet, or none at this position
    if (cursor == null || !cursor.moveToPosition(position)) {
      return;
    }
    final String suggestion = cursor.getString(1);

    getHostActivity().showSearch(suggestion);
  }

  /**
   * The adapter starts with the first page's items from vector(). RxNextPage is given a function
   * that fetches page z through topChartsPage and is stopped by destroys().
   */
  Action1<PagedCollection<MiniSong>> success(final PublishSubject<MiniSong> clicks)
  {
    return x -> {
      DataAdapter<MiniSong, SongViewHolder> dataAdapter =
          new DataAdapter<>(activity(), R.layout.top_chart_item, x.vector(), SongViewHolder.class,
              clicks);
      list.setAdapter(RxNextPage.adapter(
              list,
              x,
              dataAdapter,
              z -> searchApiLazy.get().topChartsPage(z),
              destroys()
      )
      );
    };
  }

  /**
   * Each call starts a new request for page 1. Results arrive on the main thread because the
   * subscribers touch views.
   */
  Observable<Effect<PagedCollection<MiniSong>>> observable()
  {
    return RxObservables.loading(searchApiLazy.get().topChartsPage(1))
        .takeUntil(destroys())
        .observeOn(AndroidSchedulers.mainThread());
  }
}
