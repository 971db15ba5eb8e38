/*
 * Draws one track row of an album listing from a MiniSong: a position-based number, the name, a
 * rounded rating and the review count. The four view fields must be bound before draw.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniSong;

public class SongInAlbumViewHolder extends DrawingViewHolder<MiniSong> {

    public SongInAlbumViewHolder(View view) {
        super(view);
    }

    TextView mTrackNo;
    TextView mTrackName;
    ProgressBar mSongRating;
    TextView mRatesNumber;

    @Override
    public void draw(int position, MiniSong shortSong) {
        super.draw(position, shortSong);
        // Position is zero-based, so the first row, at position 0, shows track number 1.
        mTrackNo.setText(Integer.toString(position + 1));
        mTrackName.setText(shortSong.getName());
        // Math.round maps a mark of 4.5 to 5 and 4.49 to 4 for the progress bar.
        mSongRating.setProgress(Math.round(shortSong.getMark()));
        mRatesNumber.setText(Integer.toString(shortSong.getReviewsCount()));
    }
}
