/*
 * Finds the required list view in the source and binds it into the fragment's recyclerView field
 * when views are injected; reset sets the field back to null so the fragment stops holding the
 * view.
 */
package com.ixnerex.hitster.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public class DialogsFragment$$ViewInjector<T extends DialogsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 16908298, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 16908298, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
