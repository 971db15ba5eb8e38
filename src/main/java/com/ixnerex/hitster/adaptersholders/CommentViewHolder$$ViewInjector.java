/*
 * Binds a CommentViewHolder's five view fields, namely the profile picture, name, text, time and
 * rating, to views found by id in the source. Each view is cast to its field type, and reset nulls
 * all five. Every lookup is required and passes the quoted field name, so a missing view or one of
 * the wrong type fails with a message naming that field.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class CommentViewHolder$$ViewInjector<T extends CommentViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.comment_profile_pic, "field 'commentProfilePic'");
    target.commentProfilePic = finder.castView(view, R.id.comment_profile_pic, "field 'commentProfilePic'");
    view = finder.findRequiredView(source, R.id.comment_profile_name, "field 'commentProfileName'");
    target.commentProfileName = finder.castView(view, R.id.comment_profile_name, "field 'commentProfileName'");
    view = finder.findRequiredView(source, R.id.comment_text, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.comment_text, "field 'commentText'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.comment_rating, "field 'commentRating'");
    target.commentRating = finder.castView(view, R.id.comment_rating, "field 'commentRating'");
  }

  /**
   * Clearing lets the holder drop its views once unbound.
   */
  @Override public void reset(T target) {
    target.commentProfilePic = null;
    target.commentProfileName = null;
    target.commentText = null;
    target.commentTime = null;
    target.commentRating = null;
  }
}
