/*
 * Binds the three views of the song layout to SongFragment's fields, and clears them again. inject
 * looks up each id in the source through the finder and then casts the view to the field's type.
 * findRequiredView throws if an id is absent, so the layout must contain all three.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SongFragment$$ViewInjector<T extends SongFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
    view = finder.findRequiredView(source, R.id.rate_song, "field 'rateSong'");
    target.rateSong = finder.castView(view, R.id.rate_song, "field 'rateSong'");
    view = finder.findRequiredView(source, R.id.state_song, "field 'stateSong'");
    target.stateSong = finder.castView(view, R.id.state_song, "field 'stateSong'");
  }

  /**
   * Sets the same three fields to null, so the fragment does not keep references to views once
   * they are released.
   */
  @Override public void reset(T target) {
    target.list = null;
    target.rateSong = null;
    target.stateSong = null;
  }
}
