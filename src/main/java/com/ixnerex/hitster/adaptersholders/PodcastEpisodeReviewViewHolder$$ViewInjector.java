/*
 * Binds the six view fields of a PodcastEpisodeReviewViewHolder to views found by id under source,
 * and nulls them again on reset.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

// Generated code from Butter Knife. Do not modify!
public class PodcastEpisodeReviewViewHolder$$ViewInjector<T extends PodcastEpisodeReviewViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Several field names differ from their ids; for example, authorPic is bound to profile_pic and
   * subjectText to subject_text. A missing id fails in findRequiredView with the quoted field
   * name.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.profile_pic, "field 'authorPic'");
    target.authorPic = (ImageView) finder.castView(view, R.id.profile_pic, "field 'authorPic'");
    view = (View) finder.findRequiredView(source, R.id.author_name, "field 'authorName'");
    target.authorName = (TextView) finder.castView(view, R.id.author_name, "field 'authorName'");
    view = (View) finder.findRequiredView(source, R.id.subject_text, "field 'subjectText'");
    target.subjectText = (TextView) finder.castView(view, R.id.subject_text, "field 'subjectText'");
    view = (View) finder.findRequiredView(source, R.id.notification_text, "field 'notificationText'");
    target.notificationText = (TextView) finder.castView(view, R.id.notification_text, "field 'notificationText'");
    view = (View) finder.findRequiredView(source, R.id.article_desc, "field 'articleDesc'");
    target.articleDesc = (TextView) finder.castView(view, R.id.article_desc, "field 'articleDesc'");
    view = (View) finder.findRequiredView(source, R.id.notification_date, "field 'notificationDate'");
    target.notificationDate = (TextView) finder.castView(view, R.id.notification_date, "field 'notificationDate'");
  }

  /**
   * After reset every bound field is null, so draw would fail until inject binds them again.
   */
  @Override public void reset(T target) {
    target.authorPic = null;
    target.authorName = null;
    target.subjectText = null;
    target.notificationText = null;
    target.articleDesc = null;
    target.notificationDate = null;
  }
}
