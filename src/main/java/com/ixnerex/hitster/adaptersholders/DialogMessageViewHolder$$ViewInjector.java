/*
 * Binds the time view common to dialog message holders. The song and text message injectors extend
 * this one and call its inject and reset before their own fields.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class DialogMessageViewHolder$$ViewInjector<T extends DialogMessageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // findRequiredView fails with the field name when R.id.time is absent.
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
  }

  @Override public void reset(T target) {

    target.time = null;
  }
}
