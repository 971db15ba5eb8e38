/*
 * Binds the six notification switches that NotificationSettingsFragment declares as fields. inject
 * looks up each id as a required view through the ButterKnife finder, which fails when a view is
 * missing, and casts it into the matching Switch field on the target. reset sets all six fields to
 * null, matching the fields assigned in inject, so the fragment stops referencing released views.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class NotificationSettingsFragment$$ViewInjector<T extends NotificationSettingsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The order of lookups has no effect; each field is bound separately by its own id.
    view = finder.findRequiredView(source, R.id.award_new, "field 'awardNew'");
    target.awardNew = finder.castView(view, R.id.award_new, "field 'awardNew'");
    view = finder.findRequiredView(source, R.id.message_new, "field 'messageNew'");
    target.messageNew = finder.castView(view, R.id.message_new, "field 'messageNew'");
    view = finder.findRequiredView(source, R.id.review_vote, "field 'reviewVote'");
    target.reviewVote = finder.castView(view, R.id.review_vote, "field 'reviewVote'");
    view = finder.findRequiredView(source, R.id.comment_vote, "field 'commentVote'");
    target.commentVote = finder.castView(view, R.id.comment_vote, "field 'commentVote'");
    view = finder.findRequiredView(source, R.id.follower_new, "field 'followerNew'");
    target.followerNew = finder.castView(view, R.id.follower_new, "field 'followerNew'");
    view = finder.findRequiredView(source, R.id.comment_reply, "field 'commentReply'");
    target.commentReply = finder.castView(view, R.id.comment_reply, "field 'commentReply'");
  }

  /**
   * Every field assigned in inject must be cleared here too, or the fragment keeps a reference to
   * a view that is no longer shown.
   */
  @Override public void reset(T target) {
    target.awardNew = null;
    target.messageNew = null;
    target.reviewVote = null;
    target.commentVote = null;
    target.followerNew = null;
    target.commentReply = null;
  }
}
