/*
 * Binds HostActivity's drawer, fab, overlay and overlayContainer fields to the views with matching
 * ids, and clears them again. inject looks up each id through the ButterKnife finder, which throws
 * if the view is absent, then casts it to the field's declared type. The quoted field names appear
 * only in the failure messages.
 */
package com.ixnerex.hitster.activities;

import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.melnykov.fab.FloatingActionButton;
import com.ixnerex.hitster.R;

public class HostActivity$$ViewInjector<T extends HostActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'drawer'");
    target.drawer = finder.castView(view, R.id.drawer_layout, "field 'drawer'");
    view = finder.findRequiredView(source, R.id.fab, "field 'fab'");
    target.fab = finder.castView(view, R.id.fab, "field 'fab'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'overlay'");
    target.overlay = finder.castView(view, R.id.overlay, "field 'overlay'");
    view = finder.findRequiredView(source, R.id.overlay_container, "field 'overlayContainer'");
    target.overlayContainer = finder.castView(view, R.id.overlay_container, "field 'overlayContainer'");
  }

  /**
   * Nulls exactly the fields inject sets, so the activity stops holding its views; the two methods
   * must stay in step.
   */
  @Override public void reset(T target) {
    target.drawer = null;
    target.fab = null;
    target.overlay = null;
    target.overlayContainer = null;
  }
}
