/*
 * Binds each view field of an ArtistFragment to the view with the matching id in a source object,
 * and clears those fields again. inject looks up each id through the ButterKnife Finder. Every
 * lookup is required, so a missing id fails at once. It then casts the view to the field's
 * declared type. reset sets the same ten fields back to null, so the fragment no longer points at
 * views from a torn-down layout.
 */
package com.ixnerex.hitster.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.widgets.DynamicHeightImageView;
import com.ixnerex.hitster.widgets.MultiStateView;

public class ArtistFragment$$ViewInjector<T extends ArtistFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the failure message when the view is absent or of the
    // wrong type.
    view = finder.findRequiredView(source, R.id.msv, "field 'msv'");
    target.msv = finder.castView(view, R.id.msv, "field 'msv'");
    view = finder.findRequiredView(source, R.id.rated_img, "field 'mRatedImg'");
    target.mRatedImg = finder.castView(view, R.id.rated_img, "field 'mRatedImg'");
    view = finder.findRequiredView(source, R.id.rated_title, "field 'mRatedTitle'");
    target.mRatedTitle = finder.castView(view, R.id.rated_title, "field 'mRatedTitle'");
    view = finder.findRequiredView(source, R.id.rated_subtitle, "field 'ratedSubtitle'");
    target.ratedSubtitle = finder.castView(view, R.id.rated_subtitle, "field 'ratedSubtitle'");
    view = finder.findRequiredView(source, R.id.rated_rating, "field 'mRatedRating'");
    target.mRatedRating = finder.castView(view, R.id.rated_rating, "field 'mRatedRating'");
    view = finder.findRequiredView(source, R.id.genre_layout, "field 'mGenreLayout'");
    target.mGenreLayout = finder.castView(view, R.id.genre_layout, "field 'mGenreLayout'");
    view = finder.findRequiredView(source, R.id.artist_bio, "field 'mArtistBio'");
    target.mArtistBio = finder.castView(view, R.id.artist_bio, "field 'mArtistBio'");
    view = finder.findRequiredView(source, R.id.artist_albums, "field 'mArtistAlbums'");
    target.mArtistAlbums = finder.castView(view, R.id.artist_albums, "field 'mArtistAlbums'");
    view = finder.findRequiredView(source, R.id.artist_related_artists, "field 'relatedArtists'");
    target.relatedArtists = finder.castView(view, R.id.artist_related_artists, "field 'relatedArtists'");
    view = finder.findRequiredView(source, R.id.related_artists_header, "field 'relatedArtistsHeader'");
    // relatedArtistsHeader is declared as a plain View, so no cast is needed.
    target.relatedArtistsHeader = view;
  }

  /**
   * reset must null every field that inject assigns. Adding a bound field means adding it to both
   * methods.
   */
  @Override public void reset(T target) {
    target.msv = null;
    target.mRatedImg = null;
    target.mRatedTitle = null;
    target.ratedSubtitle = null;
    target.mRatedRating = null;
    target.mGenreLayout = null;
    target.mArtistBio = null;
    target.mArtistAlbums = null;
    target.relatedArtists = null;
    target.relatedArtistsHeader = null;
  }
}
