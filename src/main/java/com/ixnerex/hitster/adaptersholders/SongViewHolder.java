/*
 * Draws a song list row from a MiniSong: an optional row number, the album cover loaded with
 * Picasso, the song name, the album's artist name, a rounded rating and the review count. The
 * image loader and corner transformation come lazily from the app component, injected in the
 * constructor.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.util.RoundCorners;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

public class SongViewHolder extends DrawingViewHolder<MiniSong> {

    View songItem;
    ImageView mSongImg;
    TextView mSongName;
    TextView mSongArtist;
    ProgressBar mSongRating;
    TextView mRatesNumber;
    // Optional: not every layout using this holder has a number view
    TextView number;

    @RoundCorners @Inject Lazy<Transformation> transformationLazy;
    @Inject Lazy<Picasso> picassoLazy;

    public SongViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, MiniSong song) {
        super.draw(position, song);
        // Only layouts that contain a number view show a one-based row number; position 2 displays
        // as 3.
        if (number != null) number.setText(Integer.toString(position + 1));
        // fit() scales the image to the ImageView's measured size, so the request is deferred
        // until the view has been laid out.
        if (!Photos.isEmpty(song.getAlbum().getPhoto()))
            picassoLazy.get().load(song.getAlbum().getPhoto().getThumbGiant().getUrl())
                .placeholder(R.drawable.rounded_placeholder)
                .fit()
                .transform(transformationLazy.get())
                .into(mSongImg);
        else mSongImg.setImageResource(R.drawable.rounded_placeholder);
        mSongName.setText(song.getName());
        // The artist name is read through the song's album.
        mSongArtist.setText(song.getAlbum().getArtist().getName());
        mSongRating.setProgress(Math.round(song.getMark()));
        mRatesNumber.setText(String.valueOf(song.getReviewsCount()));
    }

    public View getSongItem() {
        return songItem;
    }


}
