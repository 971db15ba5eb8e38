/*
 * Extends the parent injector for text messages: after the parent binds time, inject looks up
 * R.id.message and casts it to the message TextView. reset clears the parent's field, then
 * message.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class DialogMessageTextViewHolder$$ViewInjector<T extends DialogMessageTextViewHolder> extends DialogMessageViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // Throws if the layout has no R.id.message view.
    view = finder.findRequiredView(source, R.id.message, "field 'message'");
    target.message = finder.castView(view, R.id.message, "field 'message'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.message = null;
  }
}
