/*
 * Binds the image, title, subtitle and rating bar of a related-album row to a RelatedAlbumHolder
 * using ButterKnife, and nulls them in reset. All four lookups are required, so a layout lacking
 * any of these ids fails at inject time, with the quoted field name in the message.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class RelatedAlbumHolder$$ViewInjector<T extends RelatedAlbumHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.related_img, "field 'mRelatedImg'");
    target.mRelatedImg = finder.castView(view, R.id.related_img, "field 'mRelatedImg'");
    view = finder.findRequiredView(source, R.id.related_text, "field 'mRelatedText'");
    target.mRelatedText = finder.castView(view, R.id.related_text, "field 'mRelatedText'");
    view = finder.findRequiredView(source, R.id.related_subtitle, "field 'mRelatedSubtitle'");
    target.mRelatedSubtitle = finder.castView(view, R.id.related_subtitle, "field 'mRelatedSubtitle'");
    view = finder.findRequiredView(source, R.id.related_stars, "field 'mRelatedStars'");
    // The rating view is cast to ProgressBar, so the layout's related_stars must be a ProgressBar
    // or a subclass of it.
    target.mRelatedStars = finder.castView(view, R.id.related_stars, "field 'mRelatedStars'");
  }

  @Override public void reset(T target) {
    target.mRelatedImg = null;
    target.mRelatedText = null;
    target.mRelatedSubtitle = null;
    target.mRelatedStars = null;
  }
}
