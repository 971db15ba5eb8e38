/*
 * Binds and releases the single info text view of a podcast footer holder for ButterKnife.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class PodcastFooterHolder$$ViewInjector<T extends PodcastFooterHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view is required, so a layout without this id fails here with the quoted field name.
    view = finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = finder.castView(view, R.id.info, "field 'info'");
  }

  @Override public void reset(T target) {
    target.info = null;
  }
}
