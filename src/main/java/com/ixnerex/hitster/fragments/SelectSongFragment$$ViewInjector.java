/*
 * Connects SelectSongFragment's list, refresh layout, empty text and state view to its inflated
 * layout, and nulls them on reset. inject has to run before the fragment's onActivityCreated reads
 * list, newsRefresh and empty.
 */
package com.ixnerex.hitster.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;

/**
 * Binds the four views of list_in_msv_with_refresh; each one is required.
 */
public class SelectSongFragment$$ViewInjector<T extends SelectSongFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // list and empty use the platform ids android.R.id.list and android.R.id.empty. The fragment
    // then pairs them through list.setEmptyView(empty).
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (EmptyRecyclerView) finder.castView(view, android.R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.news_refresh, "field 'newsRefresh'");
    target.newsRefresh = (SwipeRefreshLayout) finder.castView(view, R.id.news_refresh, "field 'newsRefresh'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, android.R.id.empty, "field 'empty'");
    // newsState is the view that search() hands to RxActionz.states to show the result of each
    // search.
    view = finder.findRequiredView(source, R.id.news_state, "field 'newsState'");
    target.newsState = (MultiStateView) finder.castView(view, R.id.news_state, "field 'newsState'");
  }

  @Override public void reset(T target) {
    target.list = null;
    target.newsRefresh = null;
    target.empty = null;
    target.newsState = null;
  }
}
