/*
 * Binds four views of an inflated layout into a NotificationsFragment's fields and releases them
 * again. inject finds each view by id through the Finder and casts it to the type of the field it
 * is stored in. reset nulls those same four fields, so the fragment keeps no references to a view
 * hierarchy that is gone.
 */
package com.ixnerex.hitster.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;

public class NotificationsFragment$$ViewInjector<T extends com.ixnerex.hitster.fragments.NotificationsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mList'");
    target.mList = finder.castView(view, android.R.id.list, "field 'mList'");
    view = finder.findRequiredView(source, R.id.news_refresh, "field 'mNewsRefresh'");
    target.mNewsRefresh = finder.castView(view, R.id.news_refresh, "field 'mNewsRefresh'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, android.R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.news_state, "field 'mNewsState'");
    target.mNewsState = finder.castView(view, R.id.news_state, "field 'mNewsState'");
  }

  /**
   * Must clear exactly the fields inject set.
   */
  @Override public void reset(T target) {
    target.mList = null;
    target.mNewsRefresh = null;
    target.mEmpty = null;
    target.mNewsState = null;
  }
}
