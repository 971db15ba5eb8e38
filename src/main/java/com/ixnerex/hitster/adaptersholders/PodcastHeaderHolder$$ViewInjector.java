/*
 * Binds the six views of a podcast header holder for ButterKnife and clears them in reset.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class PodcastHeaderHolder$$ViewInjector<T extends PodcastHeaderHolder>
        implements ButterKnife.Injector<T> {
  /**
   * Five lookups are cast to their fields' widget types, while play is kept as a plain View, so
   * any view type at that id is accepted. Every lookup is required, so a layout missing one of
   * these ids fails with the quoted field name.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.podcast_name, "field 'podcastName'");
    target.podcastName = finder.castView(view, R.id.podcast_name, "field 'podcastName'");
    view = finder.findRequiredView(source, R.id.author_name, "field 'authorName'");
    target.authorName = finder.castView(view, R.id.author_name, "field 'authorName'");
    view = finder.findRequiredView(source, R.id.download, "field 'download'");
    target.download = finder.castView(view, R.id.download, "field 'download'");
    view = finder.findRequiredView(source, R.id.download_progress, "field 'downloadProgress'");
    target.downloadProgress = finder.castView(view, R.id.download_progress, "field 'downloadProgress'");
    view = finder.findRequiredView(source, R.id.play, "field 'play'");
    target.play = view;
  }

  /**
   * Nulls all six fields so the holder drops its view references.
   */
  @Override public void reset(T target) {
    target.cover = null;
    target.podcastName = null;
    target.authorName = null;
    target.download = null;
    target.downloadProgress = null;
    target.play = null;
  }
}
