/*
 * Binds the seven child views of a review item to ReviewViewHolder's fields by resource id, and
 * reset clears them. Every lookup must succeed and match the field's declared type, because
 * ReviewViewHolder.draw writes to all seven fields without null checks.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ReviewViewHolder$$ViewInjector<T extends ReviewViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name appears in the error raised when the id is missing or the view cannot
    // be cast to the field's type.
    view = finder.findRequiredView(source, R.id.comment_profile_pic, "field 'mCommentProfilePic'");
    target.mCommentProfilePic = finder.castView(view, R.id.comment_profile_pic, "field 'mCommentProfilePic'");
    view = finder.findRequiredView(source, R.id.comment_profile_name, "field 'mCommentProfileName'");
    target.mCommentProfileName = finder.castView(view, R.id.comment_profile_name, "field 'mCommentProfileName'");
    view = finder.findRequiredView(source, R.id.review_subject, "field 'mReviewSubject'");
    target.mReviewSubject = finder.castView(view, R.id.review_subject, "field 'mReviewSubject'");
    view = finder.findRequiredView(source, R.id.review_mark, "field 'mReviewMark'");
    target.mReviewMark = finder.castView(view, R.id.review_mark, "field 'mReviewMark'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'mCommentText'");
    target.mCommentText = finder.castView(view, R.id.comment_text, "field 'mCommentText'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'mCommentTime'");
    target.mCommentTime = finder.castView(view, R.id.comment_time, "field 'mCommentTime'");
    view = finder.findRequiredView(source, R.id.comment_rating, "field 'mCommentRating'");
    target.mCommentRating = finder.castView(view, R.id.comment_rating, "field 'mCommentRating'");
  }

  @Override public void reset(T target) {
    // Clearing every field leaves the holder with no references into the inflated layout.
    target.mCommentProfilePic = null;
    target.mCommentProfileName = null;
    target.mReviewSubject = null;
    target.mReviewMark = null;
    target.mCommentText = null;
    target.mCommentTime = null;
    target.mCommentRating = null;
  }
}
