/*
 * Extends the text-message binder with the song view. inject binds photo and text through the
 * superclass first, then the song field, and reset clears them in that same order.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ChatRoomMessageBotViewHolder$$ViewInjector<T extends ChatRoomMessageBotViewHolder> extends ChatRoomMessageTextViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.song, "field 'song'");
    // The song view must exist and be castable to the field's type, or the lookup fails naming
    // 'song'.
    target.song = finder.castView(view, R.id.song, "field 'song'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.song = null;
  }
}
