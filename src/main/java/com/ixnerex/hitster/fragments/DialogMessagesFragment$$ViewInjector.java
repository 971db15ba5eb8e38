/*
 * Fills the five view fields of a DialogMessagesFragment from the inflated layout. inject looks
 * each view up by id in source as a required view, casts it to the field's type and stores it on
 * target. reset sets the same five fields back to null.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class DialogMessagesFragment$$ViewInjector<T extends com.ixnerex.hitster.fragments.DialogMessagesFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The list uses the platform id android.R.id.list rather than an app id. The quoted field name
    // describes the view in the error raised when it is missing.
    view = finder.findRequiredView(source, android.R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, android.R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.plus, "field 'plus'");
    // plus is declared as a plain View, so it is stored without a cast.
    target.plus = view;
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.send, "field 'send'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    view = finder.findRequiredView(source, R.id.container, "field 'container'");
    target.container = finder.castView(view, R.id.container, "field 'container'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.plus = null;
    target.message = null;
    target.send = null;
    target.container = null;
  }
}
