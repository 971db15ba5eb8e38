/*
 * Shows one Comment with the author's circular photo, full name, the comment text, how long ago it
 * was made and its rating. The constructor injects lazy Picasso and a ThinCircle Transformation.
 * draw reads the comment's MiniUser and rebinds every view each time the row is reused.
 */
package com.ixnerex.hitster.adaptersholders;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Comment;
import com.ixnerex.hitster.data.MiniUser;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.util.Karmas;
import com.ixnerex.hitster.util.RxUsers;
import com.ixnerex.hitster.util.ThinCircle;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import java.util.Date;

import javax.inject.Inject;

public class CommentViewHolder extends DrawingViewHolder<Comment> {

    ImageView commentProfilePic;

    TextView commentProfileName;

    TextView commentText;

    TextView commentTime;

    TextView commentRating;

    @Inject Lazy<Picasso> picassoLazy;
    @ThinCircle @Inject Lazy<Transformation> circleTransformLazy;


    public CommentViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, Comment comment) {
        super.draw(position, comment);
        MiniUser user = comment.getUser();
        Photos photos = user.getPhoto();
        if (!Photos.isEmpty(photos)) {
            // These loads are tagged "ArticleTag", so Picasso's pause, resume and cancel-by-tag
            // calls can reach them as a group.
            picassoLazy.get().load(photos.getThumbGiant().getUrl())
                    .placeholder(R.drawable.circle_placeholder)
                    .transform(circleTransformLazy.get())
                    .tag("ArticleTag")
                    .into(commentProfilePic);
        } else {
            commentProfilePic.setImageResource(R.drawable.circle_placeholder);
        }
        commentProfileName.setText(RxUsers.fullName(user));
        commentText.setText(comment.getText());
        Date createdAt = comment.getCreatedAt();
        // A missing creation date shows an empty string. Otherwise the time is shown relative to
        // now, so a comment made five minutes ago reads like "5 minutes ago".
        commentTime.setText(createdAt != null ? DateUtils.getRelativeTimeSpanString(createdAt.getTime()) : "");
        // The rating view is handed to Karmas.draw together with the whole comment.
        Karmas.draw(commentRating, comment);
    }
}
