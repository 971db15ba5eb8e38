/*
 * Binds each view field of a PodcastEpisodeHeaderHolder to the view with the matching id under
 * source, and clears the same fields again. inject must run before the holder's draw reads these
 * fields. After reset every bound field is null, so draw would fail until inject runs again.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

// Generated code from Butter Knife. Do not modify!
public class PodcastEpisodeHeaderHolder$$ViewInjector<T extends PodcastEpisodeHeaderHolder> implements ButterKnife.Injector<T> {
  /**
   * Each field is found with findRequiredView, which fails with an error naming the field when the
   * id is absent. castView then casts the view to the field's type. The quoted description is the
   * text that appears in either error.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.episode_name, "field 'episodeName'");
    target.episodeName = (TextView) finder.castView(view, R.id.episode_name, "field 'episodeName'");
    view = (View) finder.findRequiredView(source, R.id.podcast_name, "field 'podcastName'");
    target.podcastName = (TextView) finder.castView(view, R.id.podcast_name, "field 'podcastName'");
    view = (View) finder.findRequiredView(source, R.id.author_name, "field 'authorName'");
    target.authorName = (TextView) finder.castView(view, R.id.author_name, "field 'authorName'");
    view = (View) finder.findRequiredView(source, R.id.rating, "field 'rating'");
    target.rating = (RatingBar) finder.castView(view, R.id.rating, "field 'rating'");
    view = (View) finder.findRequiredView(source, R.id.rating_count, "field 'ratingCount'");
    target.ratingCount = (TextView) finder.castView(view, R.id.rating_count, "field 'ratingCount'");
    view = (View) finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.image, "field 'image'");
    view = (View) finder.findRequiredView(source, R.id.info, "field 'info'");
    target.info = (TextView) finder.castView(view, R.id.info, "field 'info'");
    view = (View) finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = (ImageView) finder.castView(view, R.id.download, "field 'download'");
    view = (View) finder.findRequiredView(source, R.id.download_progress, "field 'downloadProgress'");
    target.downloadProgress = (ProgressBar) finder.castView(view, R.id.download_progress, "field 'downloadProgress'");
    // play is declared as a plain View, so the found view is stored without a castView call.
    view = (View) finder.findRequiredView(source, R.id.play, "field 'play'");
    target.play = view;
  }

  /**
   * Drops the references to all ten bound views, in the same order they were bound.
   */
  @Override public void reset(T target) {
    target.episodeName = null;
    target.podcastName = null;
    target.authorName = null;
    target.rating = null;
    target.ratingCount = null;
    target.image = null;
    target.info = null;
    target.download = null;
    target.downloadProgress = null;
    target.play = null;
  }
}
