/*
 * Looks up the five award views of an AwardFragment by id, failing on any missing view, and casts
 * each to its field's type. reset nulls the same five fields, so the two lists must stay in step.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class AwardFragment$$ViewInjector<T extends AwardFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the failure message.
    view = finder.findRequiredView(source, R.id.award_img, "field 'awardImg'");
    target.awardImg = finder.castView(view, R.id.award_img, "field 'awardImg'");
    view = finder.findRequiredView(source, R.id.award_title, "field 'awardTitle'");
    target.awardTitle = finder.castView(view, R.id.award_title, "field 'awardTitle'");
    view = finder.findRequiredView(source, R.id.award_desc, "field 'awardDesc'");
    target.awardDesc = finder.castView(view, R.id.award_desc, "field 'awardDesc'");
    view = finder.findRequiredView(source, R.id.award_progress, "field 'awardProgress'");
    target.awardProgress = finder.castView(view, R.id.award_progress, "field 'awardProgress'");
    view = finder.findRequiredView(source, R.id.award_progress_text, "field 'progressText'");
    target.progressText = finder.castView(view, R.id.award_progress_text, "field 'progressText'");
  }

  @Override public void reset(T target) {
    target.awardImg = null;
    target.awardTitle = null;
    target.awardDesc = null;
    target.awardProgress = null;
    target.progressText = null;
  }
}
