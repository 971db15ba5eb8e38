/*
 * Binds a radio row's views to a RadioViewHolder with ButterKnife and nulls them in reset. The
 * image and the name are required, so a layout lacking either fails at inject time. The state icon
 * and the listener count are optional, which lets one holder serve layouts that omit them.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class RadioViewHolder$$ViewInjector<T extends RadioViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_img, "field 'img'");
    target.img = finder.castView(view, R.id.radio_img, "field 'img'");
    view = finder.findRequiredView(source, R.id.radio_name, "field 'name'");
    target.name = finder.castView(view, R.id.radio_name, "field 'name'");
    // findOptionalView returns null when the id is absent, and casting that null leaves the field
    // null.
    view = finder.findOptionalView(source, R.id.radio_state, null);
    target.radioState = finder.castView(view, R.id.radio_state, "field 'radioState'");
    view = finder.findOptionalView(source, R.id.radio_listeners, null);
    target.listeners = finder.castView(view, R.id.radio_listeners, "field 'listeners'");
  }

  @Override public void reset(T target) {
    target.img = null;
    target.name = null;
    target.radioState = null;
    target.listeners = null;
  }
}
