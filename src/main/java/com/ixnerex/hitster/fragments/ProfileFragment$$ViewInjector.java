/*
 * Binds the profile fragment's two views: `inject` finds each id in the source, casts it, and
 * stores it in the target's `recyclerView` and `msv` fields.
 */
package com.ixnerex.hitster.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.MultiStateView;

public class ProfileFragment$$ViewInjector<T extends ProfileFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The string names the field, so that lookup or cast failures point at the field they concern.
    view = (View) finder.findRequiredView(source, android.R.id.list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, android.R.id.list, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.user_state, "field 'msv'");
    target.msv = (MultiStateView) finder.castView(view, R.id.user_state, "field 'msv'");
  }

  /**
   * Nulls both references so the target no longer holds the views after unbinding.
   */
  @Override public void reset(T target) {
    target.recyclerView = null;
    target.msv = null;
  }
}
