/*
 * Assigns a PodcastEpisodeFragment's rating bar and review list from views found by id in the
 * source, and nulls both fields again on reset.
 */
package com.ixnerex.hitster.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RatingBar;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class PodcastEpisodeFragment$$ViewInjector<T extends com.ixnerex.hitster.fragments.PodcastEpisodeFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, if the id is missing; castView then
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.rate_song, "field 'rateSong'");
    target.rateSong = finder.castView(view, R.id.rate_song, "field 'rateSong'");
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.rateSong = null;
    target.recyclerView = null;
  }
}
