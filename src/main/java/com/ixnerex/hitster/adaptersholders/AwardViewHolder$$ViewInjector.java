/*
 * Binds an AwardViewHolder's container, image, name and progress-bar fields to views found by id,
 * and nulls them on reset. Each lookup is required and carries the field name, so a failure
 * message can point at the field.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class AwardViewHolder$$ViewInjector<T extends AwardViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.award_holder, "field 'awardHolder'");
    // No cast here: the field is declared as View, so any view with this id fits.
    target.awardHolder = view;
    view = finder.findRequiredView(source, R.id.award_img, "field 'awardImage'");
    // The remaining three lookups cast to their field types, failing with the field's name if the
    // view has another type.
    target.awardImage = finder.castView(view, R.id.award_img, "field 'awardImage'");
    view = finder.findRequiredView(source, R.id.award_name, "field 'mAwardName'");
    target.mAwardName = finder.castView(view, R.id.award_name, "field 'mAwardName'");
    view = finder.findRequiredView(source, R.id.award_progress, "field 'awardProgress'");
    target.awardProgress = finder.castView(view, R.id.award_progress, "field 'awardProgress'");
  }

  @Override public void reset(T target) {
    target.awardHolder = null;
    target.awardImage = null;
    target.mAwardName = null;
    target.awardProgress = null;
  }
}
