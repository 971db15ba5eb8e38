/*
 * Binds four views of a ReviewFragment's layout to its fields and clears them again. The two text
 * inputs are looked up as optional, while the rating bar and song label are looked up as required,
 * so ButterKnife's finder reports an error naming the field if either is missing. Each found view
 * is cast to its field's widget type, and reset nulls all four fields.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ReviewFragment$$ViewInjector<T extends ReviewFragment>
    implements ButterKnife.Injector<T> {

  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Optional lookup with no description: a layout without this id does not stop injection.
    view = (View) finder.findOptionalView(source, R.id.review_subject, null);
    target.mReviewSubject = (EditText) finder.castView(view, R.id.review_subject, "field 'mReviewSubject'");
    view = (View) finder.findOptionalView(source, R.id.review_text, null);
    target.mReviewText = (EditText) finder.castView(view, R.id.review_text, "field 'mReviewText'");
    // The description string names the field in the error raised when a required view is absent.
    view = (View) finder.findRequiredView(source, R.id.review_rating, "field 'reviewRating'");
    target.reviewRating = (RatingBar) finder.castView(view, R.id.review_rating, "field 'reviewRating'");
    view = (View) finder.findRequiredView(source, R.id.song_text, "field 'songName'");
    target.songName = (TextView) finder.castView(view, R.id.song_text, "field 'songName'");
  }

  /**
   * Drops every view reference so the target no longer holds the destroyed view tree.
   */
  @Override public void reset(T target) {
    target.mReviewSubject = null;
    target.mReviewText = null;
    target.reviewRating = null;
    target.songName = null;
  }
}
