/*
 * Binds the five views of a dialog row (photo, name, message, unread and date) onto a
 * DialogViewHolder by id, casting each to its field's declared type. reset nulls the same five
 * fields, so the holder no longer holds references to the views.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class DialogViewHolder$$ViewInjector<T extends DialogViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each lookup throws if the id is absent from source, naming the field in the error. castView
    // fails if the found view's class doesn't match the field's type.
    view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
    view = finder.findRequiredView(source, R.id.unread, "field 'unread'");
    target.unread = finder.castView(view, R.id.unread, "field 'unread'");
    view = finder.findRequiredView(source, R.id.date, "field 'date'");
    target.date = finder.castView(view, R.id.date, "field 'date'");
  }

  @Override public void reset(T target) {

    target.photo = null;
    target.name = null;
    target.message = null;
    target.unread = null;
    target.date = null;
  }
}
