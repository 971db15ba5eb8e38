/*
 * Renders one MiniAlbum as a related-album tile: a rounded thumbnail through Picasso, the album
 * name, the artist name and a rating shown as progress on a bar. Picasso and the rounding
 * Transformation come from the app component as Lazy values and are used only in draw.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.MiniAlbum;
import com.ixnerex.hitster.data.Photo;
import com.ixnerex.hitster.util.RoundCorners;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

public class RelatedAlbumHolder extends DrawingViewHolder<MiniAlbum> {

    ImageView mRelatedImg;
    TextView mRelatedText;
    TextView mRelatedSubtitle;
    ProgressBar mRelatedStars;
    @Inject Lazy<Picasso> picassoLazy;
    @RoundCorners
    @Inject Lazy<Transformation> transformationLazy;

    public RelatedAlbumHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, MiniAlbum shortAlbum) {
        super.draw(position, shortAlbum);

        // getPhoto must return non-null; only the large thumbnail is checked for null.
        Photo photo = shortAlbum.getPhoto().getThumbLarge();
        if (photo != null) {
            // Unlike the podcast and radio rows, this load neither fits the image to the view nor
            // sets a Picasso tag.
            picassoLazy.get()
                    .load(photo.getUrl())
                    .placeholder(R.drawable.rounded_placeholder)
                    .transform(transformationLazy.get())
                    .into(mRelatedImg);
        } else {
            // Unlike the load branch, this sets the view's background and clears its image.
            picassoLazy.get().cancelRequest(mRelatedImg);
            mRelatedImg.setImageDrawable(null);
            mRelatedImg.setBackgroundResource(R.drawable.rounded_placeholder);
        }
        mRelatedText.setText(shortAlbum.getName());
        mRelatedSubtitle.setText(shortAlbum.getArtist().getName());
        // Math.round rounds half up, so a rating of 3.5 gives progress 4 and a rating of 3.4 gives
        // 3.
        mRelatedStars.setProgress(Math.round(shortAlbum.getRating()));
    }
}
