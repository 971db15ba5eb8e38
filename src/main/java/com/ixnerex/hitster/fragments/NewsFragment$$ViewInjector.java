/*
 * Binds the four views that NewsFragment declares as injected fields. For each id, inject asks the
 * ButterKnife finder for a required view in the source, which fails when the id is absent, then
 * casts it into the matching field on the target. reset sets the same four fields back to null so
 * the fragment no longer holds those views.
 */
package com.ixnerex.hitster.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;

public class NewsFragment$$ViewInjector<T extends NewsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_state, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.news_state, "field 'stateView'");
    view = finder.findRequiredView(source, R.id.news_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.news_refresh, "field 'refreshLayout'");
    // The list and empty views use the platform ids android.R.id.list and android.R.id.empty, so
    // the inflated layout must declare exactly those ids.
    view = finder.findRequiredView(source, android.R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, android.R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'emptyView'");
    target.emptyView = finder.castView(view, android.R.id.empty, "field 'emptyView'");
  }

  @Override public void reset(T target) {
    target.stateView = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
