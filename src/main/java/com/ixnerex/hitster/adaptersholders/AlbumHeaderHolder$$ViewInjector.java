/*
 * Binds the twelve child views of an album header row to fields of an AlbumHeaderHolder through
 * ButterKnife's Finder, and clears them again. For each field, inject looks up the view by its
 * resource id and then casts it to the field's declared type. reset nulls the same fields so the
 * holder stops referencing the views. AlbumHeaderHolder's constructor reads relatedAlbums right
 * after super and component injection, so inject must have run on the item view before that point.
 */
package com.ixnerex.hitster.adaptersholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.DynamicHeightImageView;

public class AlbumHeaderHolder$$ViewInjector<T extends AlbumHeaderHolder> implements ButterKnife.Injector<T> {
  /**
   * Each findRequiredView call fails with an error naming the field in its description string when
   * the id is absent from source. The paired castView call fails the same way when the view is not
   * of the field's type, so a layout change shows up at bind time rather than as a later null.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rated_img, "field 'mRatedImg'");
    target.mRatedImg = finder.castView(view, R.id.rated_img, "field 'mRatedImg'");
    view = finder.findRequiredView(source, R.id.rated_title, "field 'mRatedTitle'");
    target.mRatedTitle = finder.castView(view, R.id.rated_title, "field 'mRatedTitle'");
    view = finder.findRequiredView(source, R.id.rated_subtitle, "field 'mRatedSubtitle'");
    target.mRatedSubtitle = finder.castView(view, R.id.rated_subtitle, "field 'mRatedSubtitle'");
    view = finder.findRequiredView(source, R.id.rated_rating, "field 'mRatedRating'");
    target.mRatedRating = finder.castView(view, R.id.rated_rating, "field 'mRatedRating'");
    view = finder.findRequiredView(source, R.id.rated_year, "field 'mRatedYear'");
    target.mRatedYear = finder.castView(view, R.id.rated_year, "field 'mRatedYear'");
    view = finder.findRequiredView(source, R.id.genre_layout, "field 'mGenreLayout'");
    target.mGenreLayout = finder.castView(view, R.id.genre_layout, "field 'mGenreLayout'");
    view = finder.findRequiredView(source, R.id.album_tracks, "field 'mAlbumTracks'");
    target.mAlbumTracks = finder.castView(view, R.id.album_tracks, "field 'mAlbumTracks'");
    view = finder.findRequiredView(source, R.id.album_desc_header, "field 'mAlbumDescHeader'");
    target.mAlbumDescHeader = finder.castView(view, R.id.album_desc_header, "field 'mAlbumDescHeader'");
    view = finder.findRequiredView(source, R.id.album_desc, "field 'mAlbumDesc'");
    target.mAlbumDesc = finder.castView(view, R.id.album_desc, "field 'mAlbumDesc'");
    view = finder.findRequiredView(source, R.id.related_albums_header, "field 'mRelatedAlbumsHeader'");
    target.mRelatedAlbumsHeader = finder.castView(view, R.id.related_albums_header, "field 'mRelatedAlbumsHeader'");
    // This field is named relatedAlbums without the m prefix, so the description string uses that
    // name too.
    view = finder.findRequiredView(source, R.id.related_albums, "field 'relatedAlbums'");
    target.relatedAlbums = finder.castView(view, R.id.related_albums, "field 'relatedAlbums'");
    view = finder.findRequiredView(source, R.id.album_reviews_header, "field 'mAlbumReviewsHeader'");
    target.mAlbumReviewsHeader = finder.castView(view, R.id.album_reviews_header, "field 'mAlbumReviewsHeader'");
  }

  /**
   * Sets to null exactly the fields that inject assigned, so after reset none of them hold a view
   * until inject runs again.
   */
  @Override public void reset(T target) {
    target.mRatedImg = null;
    target.mRatedTitle = null;
    target.mRatedSubtitle = null;
    target.mRatedRating = null;
    target.mRatedYear = null;
    target.mGenreLayout = null;
    target.mAlbumTracks = null;
    target.mAlbumDescHeader = null;
    target.mAlbumDesc = null;
    target.mRelatedAlbumsHeader = null;
    target.relatedAlbums = null;
    target.mAlbumReviewsHeader = null;
  }
}
