/*
 * Binds the track number, track name, rating bar and rating-count views of a SongInAlbumViewHolder
 * by id from a source; reset sets those four fields back to null.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SongInAlbumViewHolder$$ViewInjector<T extends SongInAlbumViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // All four lookups are required: a missing id, or a view of the wrong widget type, makes
    // inject fail with the field named in the message.
    view = (View) finder.findRequiredView(source, R.id.track_no, "field 'mTrackNo'");
    target.mTrackNo = (TextView) finder.castView(view, R.id.track_no, "field 'mTrackNo'");
    view = (View) finder.findRequiredView(source, R.id.track_name, "field 'mTrackName'");
    target.mTrackName = (TextView) finder.castView(view, R.id.track_name, "field 'mTrackName'");
    view = (View) finder.findRequiredView(source, R.id.song_rating, "field 'mSongRating'");
    target.mSongRating = (ProgressBar) finder.castView(view, R.id.song_rating, "field 'mSongRating'");
    view = (View) finder.findRequiredView(source, R.id.rates_number, "field 'mRatesNumber'");
    target.mRatesNumber = (TextView) finder.castView(view, R.id.rates_number, "field 'mRatesNumber'");
  }

  @Override public void reset(T target) {
    target.mTrackNo = null;
    target.mTrackName = null;
    target.mSongRating = null;
    target.mRatesNumber = null;
  }
}
