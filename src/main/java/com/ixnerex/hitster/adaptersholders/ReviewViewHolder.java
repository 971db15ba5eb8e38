/*
 * Renders a Review row: the song and subject line, review text, relative time, author avatar and
 * name, mark and karma. The constructor pulls Picasso and a thin-circle transformation from the
 * app component. draw then reads the review and its user to fill each bound view.
 */
package com.ixnerex.hitster.adaptersholders;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniUser;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.data.Review;
import com.ixnerex.hitster.util.Karmas;
import com.ixnerex.hitster.util.RxUsers;
import com.ixnerex.hitster.util.Spanalot;
import com.ixnerex.hitster.util.ThinCircle;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class ReviewViewHolder extends DrawingViewHolder<Review> {


    ImageView  mCommentProfilePic;
    TextView mCommentProfileName;
    TextView mReviewSubject;
    TextView mReviewMark;
    TextView mCommentText;
    TextView mCommentTime;
    TextView mCommentRating;

    @Inject
    Lazy<Picasso> picassoLazy;
    @Inject
    @ThinCircle
    Lazy<Transformation> transformationLazy;

    public ReviewViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int index, Review item) {
        super.draw(index, item);

        // The context comes from a bound view and is used to load the font asset and format the
        // mark string.
        final Context context = mReviewSubject.getContext();

        //make bold font for the review subject
        Typeface bold =TypefaceUtils.load(context.getAssets(), "fonts/CintaBold.otf");

        CalligraphyTypefaceSpan boldFontSpan = TypefaceUtils.getSpan(bold);
        // For song "Hey" with subject "Great", the line becomes "Hey – Great", with only "Great"
        // in the bold font. A null subject leaves just "Hey – ". Without a song the line is
        // emptied, so a reused row shows nothing stale.
        String sub = item.getSubject();
        if (item.getSong() != null) {
            mReviewSubject.setText(new Spanalot(item.getSong().getName())
                    .append(" \u2013 ")
                    .append(sub == null ? "" : sub, boldFontSpan));
        } else {
            mReviewSubject.setText("");
        }
        mCommentText.setText(item.getText());

        // The creation time is shown relative to now, such as "5 minutes ago". When createdAt is
        // null, the view is not touched.
        if (item.getCreatedAt() != null) {
            mCommentTime.setText(DateUtils.getRelativeTimeSpanString(item.getCreatedAt().getTime()));
        }

        MiniUser user = item.getUser();

        Photos photo = user.getPhoto();
        // With a photo, the avatar loads from the giant thumbnail's URL and shows the blank
        // profile image as its placeholder. Without one, the blank image itself goes through
        // Picasso so it still gets the thin-circle transformation.
        if (!Photos.isEmpty(photo)) {
            picassoLazy.get().load(photo.getThumbGiant().getUrl())
                    .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                    .transform(transformationLazy.get())
                    .into(mCommentProfilePic);
        } else {
            picassoLazy.get().load(R.drawable.com_facebook_profile_picture_blank_square)
                    .transform(transformationLazy.get())
                    .into(mCommentProfilePic);
        }

        // The mark is passed as the format argument of the mark_of_5 string.
        mReviewMark.setText(context.getString(R.string.mark_of_5, item.getMark()));

        Karmas.draw(mCommentRating, item);
        mCommentProfileName.setText(RxUsers.fullName(user));

    }
}
