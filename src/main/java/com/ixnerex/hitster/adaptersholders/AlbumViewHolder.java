/*
 * Shows a MiniAlbum as a single item with a rounded cover image, title, artist name and rating
 * bar. Dependencies come from the app component in the constructor. The Picasso instance and the
 * RoundCorners transformation are resolved lazily on first use in draw.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniAlbum;
import com.ixnerex.hitster.data.Photo;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.util.RoundCorners;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

public class AlbumViewHolder extends DrawingViewHolder<MiniAlbum> {

    @InjectView(R.id.album_img) ImageView mAlbumImg;
    @InjectView(R.id.album_title) TextView mAlbumTitle;
    @InjectView(R.id.album_artist) TextView mAlbumArtist;
    @InjectView(R.id.album_rating) ProgressBar mAlbumRating;

    @Inject Lazy<Picasso> picassoLazy;
    /**
     * The RoundCorners qualifier picks which Transformation binding is injected, and it is applied
     * to every loaded cover.
     */
    @RoundCorners @Inject Lazy<Transformation> transformationLazy;

    public AlbumViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, MiniAlbum shortAlbum) {
        super.draw(position, shortAlbum);

        Photos photos = shortAlbum.getPhoto();

        if (!Photos.isEmpty(photos)) {
            // The thumbGiant size is used here, unlike the large photo in the album header.
            Photo photo = photos.getThumbGiant();

            picassoLazy.get().load(photo.getUrl())
                    .placeholder(R.drawable.rounded_placeholder)
                    .transform(transformationLazy.get())
                    .into(mAlbumImg);
        } else {
            // With no photos, the rounded placeholder is set directly, replacing any image from an
            // earlier draw.
            mAlbumImg.setImageResource(R.drawable.rounded_placeholder);
        }

        mAlbumTitle.setText(shortAlbum.getName());
        mAlbumArtist.setText(shortAlbum.getArtist().getName());
        // Math.round rounds to the nearest whole number with halves going up, so 3.5 becomes 4 and
        // 3.4 becomes 3.
        mAlbumRating.setProgress(Math.round(shortAlbum.getRating()));
    }
}
