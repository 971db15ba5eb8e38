/*
 * Fills a song header from a Song: album cover, song name, a two-colour artist and album line,
 * genres, rating, review count and an optional description. The constructor injects lazy holders
 * for the image loader, a corner transformation and the genres API from the app component; the
 * view fields must already be bound when draw runs. Each draw replaces the header click
 * subscription, which opens a two-item choice dialog and sends the picked index to the artist or
 * album screen.
 */
package com.ixnerex.hitster.adaptersholders;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.data.MiniAlbum;
import com.ixnerex.hitster.data.MiniArtist;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.data.Song;
import com.ixnerex.hitster.util.Layouts;
import com.ixnerex.hitster.util.RoundCorners;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.Spanalot;
import com.ixnerex.hitster.util.Views;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.view.ViewObservable;

public class SongHeaderHolder extends DrawingViewHolder<Song> {

    ImageView mAlbumCover;
    ProgressBar mSongRating;
    TextView mRatesNumber;
    LinearLayout mGenreLayout;
    TextView mDescription;
    TextView mSongName;
    TextView artistAlbum;
    View songHeader;
    TextView songDescriptionHeader;
    /**
     * Click subscription from the last draw, kept so the next draw can cancel it before wiring up
     * the new song.
     */
    Subscription mHeaderClicks;

    /**
     * The RoundCorners qualifier chooses which Transformation binding is injected here.
     */
    @RoundCorners @Inject Lazy<Transformation> transformationLazy;
    @Inject Lazy<Picasso> picassoLazy;
    @Inject Lazy<GenresApi> genresApiLazy;

    public SongHeaderHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
        Integer.toString(R.layout.song_header);
    }

    @Override
    public void draw(int position, Song song) {
        super.draw(position, song);
        final MiniAlbum album = song.getAlbum();
        final Photos photos = album.getPhoto();
        // With no album photos the placeholder drawable is set directly and Picasso is not called.
        if (Photos.isEmpty(photos)) {
            mAlbumCover.setImageResource(R.drawable.rounded_placeholder);
        } else {
            picassoLazy.get().load(photos.getThumbGiant().getUrl())
                    .placeholder(R.drawable.rounded_placeholder)
                    .transform(transformationLazy.get())
                    .into(mAlbumCover);
        }

        mSongName.setText(song.getName());

        final MiniArtist artist = song.getArtist();
        artistAlbum.setText(
                new Spanalot(
                        artist.getName(), new ForegroundColorSpan(res().getColor(R.color.black))
                ).append(" ").append(album.getName(), new ForegroundColorSpan(res().getColor(R.color.hitster_grey)))
        );
        final Context context = getContext();
        // Tapping the header lets the user choose between opening the artist or the album
        if (mHeaderClicks != null) mHeaderClicks.unsubscribe();
        mHeaderClicks = ViewObservable.clicks(songHeader)
            .flatMap(v -> RxAlertDialog.list(context, new String[]{artist.getName(), album.getName()}))
            .subscribe(which -> {
                // The dialog lists the artist name at index 0 and the album name at index 1, so 0
                // opens the artist and any other index opens the album.
                if (which == 0) getHostActivity().showArtist(artist);
                else getHostActivity().showAlbum(album);
            });

        Layouts.drawGenres(mGenreLayout, song.getGenres(), genresApiLazy.get(), getContext().destroys());
        // Math.round turns the float mark into the int progress, rounding halves up: 3.5 becomes 4
        // and 3.4 becomes 3.
        mSongRating.setProgress(Math.round(song.getMark()));
        mRatesNumber.setText(String.valueOf(song.getReviewsCount()));

        mDescription.setText(song.getDescription());
        // An empty or null description hides both the description label and its text; any text
        // shows both.
        Views.setVisible(!TextUtils.isEmpty(song.getDescription()), songDescriptionHeader, mDescription);
    }
}
