/*
 * Draws the header shared by every notification row: the actor's profile picture, a relative date,
 * and styled notification text. The constructor injects lazy Picasso and Transformation instances
 * through the app component. It then sets a row click that sends the drawn notification's user to
 * the given users subject. The article, award, comment, follower, review and song holders each
 * build one of these on their own item view and call its draw before drawing their own part.
 */
package com.ixnerex.hitster.adaptersholders;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniUser;
import com.ixnerex.hitster.data.NotificationBase;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.util.Views;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

import rx.subjects.Subject;

public class NotificationViewHolder extends DrawingViewHolder<NotificationBase> {

    @Inject
    Lazy<Picasso> picassoLazy;
    @Inject
    Lazy<Transformation> transformationLazy;

    @InjectView(R.id.notification_profile_pic)
    ImageView profilePic;
    @InjectView(R.id.notification_date)
    TextView mNotificationDate;
    @InjectView(R.id.notification_text)
    TextView text;

    public NotificationViewHolder(final View itemView, final Subject<MiniUser, MiniUser> users) {
        super(itemView);
        // Injection has to happen before draw, because picassoLazy and transformationLazy stay
        // null until this call fills them.
        HitsterApp.component(getContext()).inject(this);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View x) {
                // t is the notification from the latest draw. Until draw has run and set it, a
                // click emits nothing.
                if (t != null) {
                    users.onNext(t.getUser());
                }
            }
        });
    }

    @Override
    public void draw(int position, NotificationBase n) {
        super.draw(position, n);
        Photos photo = n.getUser().getPhoto();
        // If the user has a photo, its giant thumbnail is loaded with the blank picture as a
        // placeholder. Otherwise the blank picture itself is loaded. Both paths use the same
        // transformation, so the image keeps the same look either way.
        if (!Photos.isEmpty(photo)) {
            picassoLazy.get().load(photo.getThumbGiant().getUrl())
                    .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                    .transform(transformationLazy.get()).into(profilePic);
        } else {
            picassoLazy.get().load(R.drawable.com_facebook_profile_picture_blank_square)
                    .transform(transformationLazy.get()).into(profilePic);
        }

        // The creation time is formatted relative to now, for example "5 minutes ago" for a
        // notification created five minutes earlier.
        mNotificationDate.setText(DateUtils.getRelativeTimeSpanString(n.getCreatedAt().getTime()));

        Context context = text.getContext();
        if (n.getTextFragments() != null) {
            text.setText(Views.spanalot(context, n.getTextFragments()));
        } else {
            // The text is cleared when there are no fragments, so this holder does not keep text
            // from an earlier draw.
            text.setText(null);
        }
    }

}
