/*
 * Binds UserListFragment's list, refresh layout, empty-text view and state view to its fields.
 * Each lookup throws if the id is absent from the source, and the view is then cast to the field's
 * declared type.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class UserListFragment$$ViewInjector<T extends UserListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.news_refresh, "field 'newsRefresh'");
    target.newsRefresh = finder.castView(view, R.id.news_refresh, "field 'newsRefresh'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, android.R.id.empty, "field 'empty'");
    view = finder.findRequiredView(source, R.id.news_state, "field 'newsState'");
    target.newsState = finder.castView(view, R.id.news_state, "field 'newsState'");
  }

  /**
   * Nulls all four fields set by inject, so released views are not kept referenced.
   */
  @Override public void reset(T target) {
    target.list = null;
    target.newsRefresh = null;
    target.empty = null;
    target.newsState = null;
  }
}
