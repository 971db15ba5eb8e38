/*
 * Binds an ArtistViewHolder's image, name and rating fields to views found by id in the source.
 * Each view is required and cast to its field's type. The quoted field name goes with each lookup,
 * so a missing or mistyped view fails with a message naming that field.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ArtistViewHolder$$ViewInjector<T extends ArtistViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.artist_img, "field 'mArtistImg'");
    target.mArtistImg = finder.castView(view, R.id.artist_img, "field 'mArtistImg'");
    view = finder.findRequiredView(source, R.id.artist_name, "field 'mArtistName'");
    target.mArtistName = finder.castView(view, R.id.artist_name, "field 'mArtistName'");
    view = finder.findRequiredView(source, R.id.song_rating, "field 'mSongRating'");
    target.mSongRating = finder.castView(view, R.id.song_rating, "field 'mSongRating'");
  }

  /**
   * Nulls every field that inject set, so the holder stops referring to views it no longer shows.
   */
  @Override public void reset(T target) {
    target.mArtistImg = null;
    target.mArtistName = null;
    target.mSongRating = null;
  }
}
