/*
 * Binds the four child views of an album item (image, title, artist, rating) to AlbumViewHolder's
 * fields by resource id through ButterKnife's Finder, and clears them in reset.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class AlbumViewHolder$$ViewInjector<T extends AlbumViewHolder> implements ButterKnife.Injector<T> {
  /**
   * A missing id or a wrong view type fails here with the field's name in the message, before draw
   * can touch the field.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_img, "field 'mAlbumImg'");
    target.mAlbumImg = finder.castView(view, R.id.album_img, "field 'mAlbumImg'");
    view = finder.findRequiredView(source, R.id.album_title, "field 'mAlbumTitle'");
    target.mAlbumTitle = finder.castView(view, R.id.album_title, "field 'mAlbumTitle'");
    view = finder.findRequiredView(source, R.id.album_artist, "field 'mAlbumArtist'");
    target.mAlbumArtist = finder.castView(view, R.id.album_artist, "field 'mAlbumArtist'");
    view = finder.findRequiredView(source, R.id.album_rating, "field 'mAlbumRating'");
    target.mAlbumRating = finder.castView(view, R.id.album_rating, "field 'mAlbumRating'");
  }

  /**
   * Nulls the same four fields that inject set.
   */
  @Override public void reset(T target) {
    target.mAlbumImg = null;
    target.mAlbumTitle = null;
    target.mAlbumArtist = null;
    target.mAlbumRating = null;
  }
}
