/*
 * Binds the radio screen's views to RadioFragment fields. inject looks up each required view by id
 * in the source and casts it to the field's type, and reset sets every bound field back to null so
 * the fragment stops holding those views.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class RadioFragment$$ViewInjector<T extends RadioFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the quoted field description when the id is missing, so a
    // layout that lacks any of these views stops inject instead of leaving a field null.
    view = finder.findRequiredView(source, R.id.radio_name, "field 'radioName'");
    target.radioName = finder.castView(view, R.id.radio_name, "field 'radioName'"); 
    view = finder.findRequiredView(source, R.id.listeners_count, "field 'listenersCount'");
    target.listenersCount = finder.castView(view, R.id.listeners_count, "field 'listenersCount'"); 
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'"); 
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'"); 
    view = finder.findRequiredView(source, R.id.play, "field 'play'");
    // play is declared as a plain View, so the found view is assigned without a cast.
    target.play = view; 
  }

  @Override public void reset(T target) {
    target.radioName = null;
    target.listenersCount = null;
    target.image = null;
    target.info = null;
    target.play = null;
  }
}
