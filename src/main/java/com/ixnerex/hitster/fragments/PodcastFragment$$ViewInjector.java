/*
 * Binds the fragment's recyclerView field to the required view with id list in the given source,
 * failing if that view is missing, and sets the field back to null on reset.
 */
package com.ixnerex.hitster.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class PodcastFragment$$ViewInjector<T extends com.ixnerex.hitster.fragments.PodcastFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
