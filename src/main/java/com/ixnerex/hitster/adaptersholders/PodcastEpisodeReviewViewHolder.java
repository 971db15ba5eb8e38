/*
 * Shows one podcast review as a row: its text, relative creation date, author photo, subject, mark
 * and author name. Picasso and the photo transformation are injected lazily in the constructor and
 * first fetched when draw loads the author picture. draw reads only the review and its user and
 * keeps nothing between calls.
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
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.data.PodcastReview;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.util.RxUsers;
import com.ixnerex.hitster.util.Spanalot;
import com.ixnerex.hitster.util.ThinCircle;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

public class PodcastEpisodeReviewViewHolder extends DrawingViewHolder<PodcastReview> {

    /**
     * Taken from the item view so draw can resolve string resources.
     */
    private Context context;

    @InjectView(R.id.profile_pic)
    ImageView authorPic;
    @InjectView(R.id.author_name)
    TextView authorName;
    @InjectView(R.id.subject_text)
    TextView subjectText;
    @InjectView(R.id.notification_text)
    TextView notificationText;
    @InjectView(R.id.article_desc)
    TextView articleDesc;
    @InjectView(R.id.notification_date)
    TextView notificationDate;

    /**
     * The ThinCircle qualifier picks which Transformation binding is injected. The same
     * transformation is applied to real photos and to the blank picture.
     */
    @ThinCircle
    @Inject
    Lazy<Transformation> transformationLazy;
    @Inject
    Lazy<Picasso> picassoLazy;

    public PodcastEpisodeReviewViewHolder(View view) {
        super(view);
        this.context = view.getContext();

        HitsterApp
                .component(context)
                .inject(this);
    }


    @Override
    public void draw(int position, final PodcastReview review) {
        super.draw(position, review);

        articleDesc.setText(review.getText());
        // Without a creation date, the date view is cleared.
        if(review.getCreatedAt() != null) {
            notificationDate.setText(DateUtils.getRelativeTimeSpanString(review.getCreatedAt().getTime()));
        } else {
            notificationDate.setText("");
        }
        User user = review.getUser();
        Photos photos = user.getPhoto();
        // With a photo, the blank profile drawable serves as placeholder while the thumbnail
        // loads. Without one, that drawable is loaded through Picasso with the same
        // transformation, so both cases are shaped alike.
        if (!Photos.isEmpty(photos)) {
            picassoLazy.get()
                    .load(photos.getThumbGiant().getUrl())
                    .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                    .transform(transformationLazy.get())
                    .into(authorPic);
        } else {
            picassoLazy.get()
                    .load(R.drawable.com_facebook_profile_picture_blank_square)
                    .transform(transformationLazy.get())
                    .into(authorPic);
        }
        subjectText.setText(review.getSubject());


        // The mark is passed as the format argument of the mark_of_5 string.
        notificationText.setText(context.getString(R.string.mark_of_5, review.getMark()));

        authorName.setText(new Spanalot(RxUsers.fullName(user)));

    }

}
