/*
 * Shows one MiniArtist as a related-artist row with a rounded thumbnail, the name and a rating
 * bar. The constructor takes Picasso and a round-corner transformation from the app component.
 * draw refills the same views from each item as the row is reused.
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

public class RelatedArtistViewHolder extends DrawingViewHolder<MiniArtist> {
    ImageView mRelatedImg;
    TextView mRelatedText;
    TextView mRelatedSubtitle;
    ProgressBar mRelatedStars;

    @Inject
    Lazy<Picasso> picassoLazy;
    @Inject
    @RoundCorners
    Lazy<Transformation> transformationLazy;

    public RelatedArtistViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
        // The subtitle is hidden for this row type. It is used right after super(itemView), so the
        // views must already be bound by then.
        mRelatedSubtitle.setVisibility(View.GONE);
    }


    @Override
    public void draw(int index, MiniArtist item) {
        super.draw(index, item);
        // The image is loaded from the network only when the item has photos. Otherwise the
        // placeholder is set directly, so a recycled row does not keep the previous artist's
        // image.
        if (!Photos.isEmpty(item.getPhoto())) {
            Photo image = item.getPhoto().getThumbGiant();
            picassoLazy.get()
                    .load(image.getUrl())
                    .placeholder(R.drawable.rounded_placeholder)
                    .transform(transformationLazy.get())
                    .into(mRelatedImg);
        } else {
            mRelatedImg.setImageResource(R.drawable.rounded_placeholder);
        }
        mRelatedText.setText(item.getName());
        // The rating is rounded to the nearest whole step for the bar, so 3.5 becomes 4 and 3.4
        // becomes 3.
        mRelatedStars.setProgress(Math.round(item.getRating()));
    }
}
