/*
 * Binds the four child views of a related-artist row to RelatedArtistViewHolder's fields by
 * resource id, and reset clears them again. inject must run before the holder touches any of those
 * fields.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class RelatedArtistViewHolder$$ViewInjector<T extends RelatedArtistViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the quoted field if source lacks the id, so a layout
    // missing any of these ids fails at bind time rather than at first use.
    view = finder.findRequiredView(source, R.id.related_img, "field 'mRelatedImg'");
    target.mRelatedImg = finder.castView(view, R.id.related_img, "field 'mRelatedImg'");
    view = finder.findRequiredView(source, R.id.related_text, "field 'mRelatedText'");
    target.mRelatedText = finder.castView(view, R.id.related_text, "field 'mRelatedText'");
    view = finder.findRequiredView(source, R.id.related_subtitle, "field 'mRelatedSubtitle'");
    target.mRelatedSubtitle = finder.castView(view, R.id.related_subtitle, "field 'mRelatedSubtitle'");
    view = finder.findRequiredView(source, R.id.related_stars, "field 'mRelatedStars'");
    target.mRelatedStars = finder.castView(view, R.id.related_stars, "field 'mRelatedStars'");
  }

  @Override public void reset(T target) {
    // Nulling every bound field lets the holder drop its references into the view tree.
    target.mRelatedImg = null;
    target.mRelatedText = null;
    target.mRelatedSubtitle = null;
    target.mRelatedStars = null;
  }
}
