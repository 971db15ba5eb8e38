/*
 * Binds the nine view fields of a SongHeaderHolder to views found by id in a given source, and
 * clears those same fields again. inject looks each id up through the supplied finder, casts the
 * view to the field's declared widget type and assigns it. reset sets every one of those fields
 * back to null, so the holder's views are null until inject runs again.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SongHeaderHolder$$ViewInjector<T extends SongHeaderHolder> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup here is required: the finder fails, using the quoted field text in its
        // message, when the id is absent from the source. castView fails when the view is not of
        // the expected widget type, so layout ids and field types must stay in step.
        view = (View) finder.findRequiredView(source, R.id.album_cover, "field 'mAlbumCover'");
        target.mAlbumCover = (ImageView) finder.castView(view, R.id.album_cover, "field 'mAlbumCover'");
        view = (View) finder.findRequiredView(source, R.id.song_rating, "field 'mSongRating'");
        target.mSongRating = (ProgressBar) finder.castView(view, R.id.song_rating, "field 'mSongRating'");
        view = (View) finder.findRequiredView(source, R.id.rates_number, "field 'mRatesNumber'");
        target.mRatesNumber = (TextView) finder.castView(view, R.id.rates_number, "field 'mRatesNumber'");
        view = (View) finder.findRequiredView(source, R.id.genre_layout, "field 'mGenreLayout'");
        target.mGenreLayout = (LinearLayout) finder.castView(view, R.id.genre_layout, "field 'mGenreLayout'");
        view = (View) finder.findRequiredView(source, R.id.description, "field 'mDescription'");
        target.mDescription = (TextView) finder.castView(view, R.id.description, "field 'mDescription'");
        view = (View) finder.findRequiredView(source, R.id.song_name, "field 'mSongName'");
        target.mSongName = (TextView) finder.castView(view, R.id.song_name, "field 'mSongName'");
        view = (View) finder.findRequiredView(source, R.id.artist_album, "field 'artistAlbum'");
        target.artistAlbum = (TextView) finder.castView(view, R.id.artist_album, "field 'artistAlbum'");
        view = (View) finder.findRequiredView(source, R.id.song_header, "field 'songHeader'");
        // songHeader is declared as a plain View, so it is assigned without a cast; in draw it
        // serves as the source of header clicks.
        target.songHeader = view;
        view = (View) finder.findRequiredView(source, R.id.song_description_header, "field 'songDescriptionHeader'");
        target.songDescriptionHeader = (TextView) finder.castView(view, R.id.song_description_header, "field 'songDescriptionHeader'");
    }

    @Override public void reset(T target) {
        target.mAlbumCover = null;
        target.mSongRating = null;
        target.mRatesNumber = null;
        target.mGenreLayout = null;
        target.mDescription = null;
        target.mSongName = null;
        target.artistAlbum = null;
        target.songHeader = null;
        target.songDescriptionHeader = null;
    }
}
