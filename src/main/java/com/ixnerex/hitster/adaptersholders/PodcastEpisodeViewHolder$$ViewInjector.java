/*
 * Binds the twelve row views of a podcast episode holder from a layout source and releases them
 * again. ButterKnife calls inject with a finder and the source to search, and calls reset to drop
 * the references.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class PodcastEpisodeViewHolder$$ViewInjector<T extends PodcastEpisodeViewHolder>
        implements ButterKnife.Injector<T> {
  /**
   * Each pair of steps finds a view by id, failing if the layout lacks it, then casts it to the
   * field's type. The quoted text names the field in that failure. The lookups are independent, so
   * their order has no effect.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.episode_number, "field 'episodeNumber'");
    target.episodeNumber = finder.castView(view, R.id.episode_number, "field 'episodeNumber'");
    view = finder.findRequiredView(source, R.id.episode_name, "field 'episodeName'");
    target.episodeName = finder.castView(view, R.id.episode_name, "field 'episodeName'");
    view = finder.findRequiredView(source, R.id.podcast_name, "field 'podcastName'");
    target.podcastName = finder.castView(view, R.id.podcast_name, "field 'podcastName'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'authorName'");
    target.authorName = finder.castView(view, R.id.author_name, "field 'authorName'");
    // The cast target comes from the field's type, so the view at this id must be a RatingBar or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = finder.castView(view, R.id.rating, "field 'rating'");
    view = finder.findRequiredView(source, R.id.rating_count, "field 'ratingCount'");
    target.ratingCount = finder.castView(view, R.id.rating_count, "field 'ratingCount'");
    view = finder.findRequiredView(source, R.id.podcast_state, "field 'podcastState'");
    target.podcastState = finder.castView(view, R.id.podcast_state, "field 'podcastState'");
    view = finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = finder.castView(view, R.id.download, "field 'download'");
    view = finder.findRequiredView(source, R.id.delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.delete, "field 'delete'");
    view = finder.findRequiredView(source, R.id.download_progress, "field 'downloadProgress'");
    target.downloadProgress = finder.castView(view, R.id.download_progress, "field 'downloadProgress'");
    view = finder.findRequiredView(source, R.id.download_percent, "field 'downloadPercent'");
    target.downloadPercent = finder.castView(view, R.id.download_percent, "field 'downloadPercent'");
    view = finder.findRequiredView(source, R.id.download_layout, "field 'downloadLayout'");
    target.downloadLayout = finder.castView(view, R.id.download_layout, "field 'downloadLayout'");
  }

  /**
   * Sets every bound field back to null so the holder keeps no reference to the old views. Drawing
   * the holder afterwards would fail on the null fields until inject runs again.
   */
  @Override public void reset(T target) {
    target.episodeNumber = null;
    target.episodeName = null;
    target.podcastName = null;
    target.authorName = null;
    target.rating = null;
    target.ratingCount = null;
    target.podcastState = null;
    target.download = null;
    target.delete = null;
    target.downloadProgress = null;
    target.downloadPercent = null;
    target.downloadLayout = null;
  }
}
