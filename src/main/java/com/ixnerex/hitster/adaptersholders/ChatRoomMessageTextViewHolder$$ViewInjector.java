/*
 * Binds a ChatRoomMessageTextViewHolder's photo and text fields to the views with ids photo and
 * text, casting each to its field type, and nulls both on reset. The bot-message binder extends
 * this and runs it first.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ChatRoomMessageTextViewHolder$$ViewInjector<T extends ChatRoomMessageTextViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.photo, "field 'photoImageView'");
    target.photoImageView = finder.castView(view, R.id.photo, "field 'photoImageView'");
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
  }

  @Override public void reset(T target) {
    target.photoImageView = null;
    target.text = null;
  }
}
