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

public class DialogsViewHolder extends DrawingViewHolder<Dialog> {

  ImageView photo;

  TextView name;

  TextView message;

  ImageView unread;

  TextView date;

  @Inject Lazy<Picasso> picassoLazy;
  @Inject Lazy<Transformation> transformationLazy;

  public DialogsViewHolder(View itemView) {
    super(itemView);
    HitsterApp.component(getContext()).inject(this);
  }

  @Override
  public void draw(int position, Dialog item) {
    super.draw(position, item);

    // getUser() must be non-null. A non-empty photo is assumed to carry a thumb-giant URL.
    Photos userPicture = item.getUser().getPhoto();
    if (!Photos.isEmpty(userPicture)) {
      picassoLazy.get()
        .load(userPicture.getThumbGiant().getUrl())
        .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
        .transform(transformationLazy.get())
        .into(photo);
    } else {
      picassoLazy.get()
        .load(R.drawable.com_facebook_profile_picture_blank_square)
        .transform(transformationLazy.get())
        .into(photo);
    }

    if (item.getUpdatedAt() != null) {
      date.setText(DateUtils.getRelativeTimeSpanString(item.getUpdatedAt().getTime()));
    }

    name.setText(RxUsers.fullName(item.getUser()));
    // getLastMessage() must be non-null here. Its text is shown unfiltered, including empty or
    // blank text.
    message.setText(item.getLastMessage().getText());
    // INVISIBLE rather than GONE keeps the indicator's space reserved, so the rows don't shift.
    unread.setVisibility(item.isUnread() ? View.VISIBLE : View.INVISIBLE);
  }
}
