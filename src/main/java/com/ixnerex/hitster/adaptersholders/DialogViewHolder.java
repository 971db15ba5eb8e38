package com.ixnerex.hitster.adaptersholders;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Dialog;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.util.RxUsers;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

/**
 * Draws one dialog row. Injection in the constructor sets both lazy fields before any draw call.
 */
public class DialogViewHolder extends DrawingViewHolder<Dialog> {

  ImageView photo;

  TextView name;

  TextView message;

  ImageView unread;

  TextView date;

  @Inject Lazy<Picasso> picassoLazy;
  @Inject Lazy<Transformation> transformationLazy;

  public DialogViewHolder(View itemView) {
    super(itemView);
    HitsterApp.component(getContext()).inject(this);
  }

  @Override
  public void draw(int position, Dialog item) {
    super.draw(position, item);

    Photos userPicture = item.getUser().getPhoto();
    // A photo that is not empty is assumed to have a thumb-giant with a URL. getUser() must be
    // non-null.
    if (!Photos.isEmpty(userPicture)) {
      picassoLazy.get()
        .load(userPicture.getThumbGiant().getUrl())
        .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
        .transform(transformationLazy.get())
        .into(photo);
    } else {
      // The blank picture is also run through the transformation, so it matches the shape of
      // loaded photos.
      picassoLazy.get()
        .load(R.drawable.com_facebook_profile_picture_blank_square)
        .transform(transformationLazy.get())
        .into(photo);
    }

    // A null update time leaves the date view unchanged.
    if (item.getUpdatedAt() != null) {
      date.setText(DateUtils.getRelativeTimeSpanString(item.getUpdatedAt().getTime()));
    }

    name.setText(RxUsers.fullName(item.getUser()));
    // The message is hidden by default and shown only for non-blank text, so a reused row never
    // keeps the previous dialog's message.
    message.setVisibility(View.GONE);
    if (item.getLastMessage() != null) {
      String messageText = item.getLastMessage().getText();
      if (messageText != null && messageText.trim().length() != 0) {
        message.setVisibility(View.VISIBLE);
        message.setText(messageText);
      }
    }
    // INVISIBLE keeps the indicator's space, so rows line up whether read or unread.
    unread.setVisibility(item.isUnread() ? View.VISIBLE : View.INVISIBLE);
  }
}
