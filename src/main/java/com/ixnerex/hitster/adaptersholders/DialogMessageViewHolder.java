/*
 * Base holder for dialog messages that shows each message's creation time relative to now. The
 * song and text subclasses call this draw before filling their own views.
 */
package com.ixnerex.hitster.adaptersholders;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.DialogMessage;

public abstract class DialogMessageViewHolder extends DrawingViewHolder<DialogMessage> {

  TextView time;

  public DialogMessageViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void draw(int position, DialogMessage item) {
    super.draw(position, item);
    // Without a creation date, the time view is cleared.
    if (item.getCreatedAt() != null) {
      // The time span is measured from now; for example, a message created five minutes earlier is
      // shown as "5 minutes ago".
      time.setText(DateUtils.getRelativeTimeSpanString(item.getCreatedAt().getTime()));
    } else {
      time.setText("");
    }
  }
}
