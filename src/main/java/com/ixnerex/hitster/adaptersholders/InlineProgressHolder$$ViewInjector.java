/*
 * Binds InlineProgressHolder's load-more text and state view from a source by resource id, using
 * ButterKnife's Finder. The reset method sets both fields back to null.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class InlineProgressHolder$$ViewInjector<T extends InlineProgressHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is missing. castView
    // fails if the found view does not match the field's type.
    view = finder.findRequiredView(source, R.id.load_more_text, "field 'mLoadMoreText'");
    target.mLoadMoreText = finder.castView(view, R.id.load_more_text, "field 'mLoadMoreText'");
    view = finder.findRequiredView(source, R.id.inline_state, "field 'stateView'");
    target.stateView = finder.castView(view, R.id.inline_state, "field 'stateView'");
  }

  @Override public void reset(final T target) {
    target.mLoadMoreText = null;
    target.stateView = null;
  }
}
