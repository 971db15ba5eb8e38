/*
 * Shows a plain text dialog message: the parent draw sets the relative time, then the message view
 * gets the item's text.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.TextView;

import com.ixnerex.hitster.data.DialogMessage;

public class DialogMessageTextViewHolder extends DialogMessageViewHolder {

  TextView message;

  public DialogMessageTextViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void draw(int position, DialogMessage item) {
    super.draw(position, item);
    message.setText(item.getText());
  }
}
