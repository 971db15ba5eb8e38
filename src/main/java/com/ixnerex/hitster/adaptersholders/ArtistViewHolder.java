/*
 * Shows one MiniArtist in a list row as a rounded image, the artist name and a rating bar. The
 * constructor asks the app component to inject lazy Picasso and rounded-corner Transformation
 * handles. draw uses them each time the row is rebound to another artist.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniArtist;
import com.ixnerex.hitster.data.Photo;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.util.RoundCorners;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

public class ArtistViewHolder extends DrawingViewHolder<MiniArtist> {

    ImageView mArtistImg;

    TextView mArtistName;

    ProgressBar mSongRating;


    /**
     * Lazy, so Picasso is fetched on the first draw that needs it and that same instance is reused
     * afterwards.
     */
    @Inject Lazy<Picasso> picassoLazy;

    @RoundCorners
    @Inject Lazy<Transformation> transformationLazy;


    public ArtistViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
    }


    @Override
    public void draw(int position, MiniArtist shortArtist) {
        super.draw(position, shortArtist);

        if (!Photos.isEmpty(shortArtist.getPhoto())) {
            Photo photo = shortArtist.getPhoto().getThumbGiant();
            // Every artist request carries the ArtistViewHolder class as its tag, so Picasso's
            // pause, resume or cancel-by-tag calls can reach them all at once.
            picassoLazy.get().load(photo.getUrl())
                    .placeholder(R.drawable.rounded_placeholder)
                    .tag(ArtistViewHolder.class)
                    .transform(transformationLazy.get())
                    .into(mArtistImg);
        } else {
            // A recycled row may still have a load running for an earlier artist. Cancelling it
            // stops that load from finishing later and replacing this placeholder.
            picassoLazy.get().cancelRequest(mArtistImg);
            mArtistImg.setImageResource(R.drawable.rounded_placeholder);
        }
        mArtistName.setText(shortArtist.getName());
        // The rating is rounded to the nearest int before it reaches the bar, e.g. 3.5 becomes 4.
        mSongRating.setProgress(Math.round(shortArtist.getRating()));

    }
}
