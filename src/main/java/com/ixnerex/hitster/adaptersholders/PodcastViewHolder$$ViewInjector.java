/*
 * Binds the four views of a podcast row to a PodcastViewHolder's fields with ButterKnife, and
 * clears them again in reset. Every lookup uses findRequiredView, so a layout missing any of these
 * ids fails at inject time; the quoted field name only labels that error.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class PodcastViewHolder$$ViewInjector<T extends PodcastViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    // castView casts the found view to the field's declared type, which is ImageView here and
    // TextView for the other three.
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.podcast_name, "field 'podcastName'");
    target.podcastName = finder.castView(view, R.id.podcast_name, "field 'podcastName'");
    view = finder.findRequiredView(source, R.id.podcaster_name, "field 'podcasterName'");
    target.podcasterName = finder.castView(view, R.id.podcaster_name, "field 'podcasterName'");
    view = finder.findRequiredView(source, R.id.episodes_count, "field 'episodesCount'");
    target.episodesCount = finder.castView(view, R.id.episodes_count, "field 'episodesCount'");
  }

  @Override public void reset(T target) {
    target.image = null;
    target.podcastName = null;
    target.podcasterName = null;
    target.episodesCount = null;
  }
}
