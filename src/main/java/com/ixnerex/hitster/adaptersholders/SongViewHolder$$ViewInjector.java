/*
 * Binds the views a SongViewHolder draws into, looking each up by id in the source through the
 * finder and casting it to the field type. reset sets all seven fields back to null.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SongViewHolder$$ViewInjector<T extends SongViewHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // songItem has the plain View type, so it is assigned without a cast. The other required
        // lookups make inject fail when their id is missing or the view has the wrong type.
        view = (View) finder.findRequiredView(source, R.id.song_item, "field 'songItem'");
        target.songItem = view;
        view = (View) finder.findRequiredView(source, R.id.song_img, "field 'mSongImg'");
        target.mSongImg = (ImageView) finder.castView(view, R.id.song_img, "field 'mSongImg'");
        view = (View) finder.findRequiredView(source, R.id.song_name, "field 'mSongName'");
        target.mSongName = (TextView) finder.castView(view, R.id.song_name, "field 'mSongName'");
        view = (View) finder.findRequiredView(source, R.id.song_artist, "field 'mSongArtist'");
        target.mSongArtist = (TextView) finder.castView(view, R.id.song_artist, "field 'mSongArtist'");
        view = (View) finder.findRequiredView(source, R.id.song_rating, "field 'mSongRating'");
        target.mSongRating = (ProgressBar) finder.castView(view, R.id.song_rating, "field 'mSongRating'");
        view = (View) finder.findRequiredView(source, R.id.rates_number, "field 'mRatesNumber'");
        target.mRatesNumber = (TextView) finder.castView(view, R.id.rates_number, "field 'mRatesNumber'");
        // song_number is looked up as optional, so layouts without that id still bind and number
        // can be left null. SongViewHolder.draw checks for that null before writing a row number.
        view = (View) finder.findOptionalView(source, R.id.song_number, null);
        target.number = (TextView) finder.castView(view, R.id.song_number, "field 'number'");
    }

    @Override public void reset(T target) {
        target.songItem = null;
        target.mSongImg = null;
        target.mSongName = null;
        target.mSongArtist = null;
        target.mSongRating = null;
        target.mRatesNumber = null;
        target.number = null;
    }
}
