/*
 * Renders one Podcast into a list row: a rounded cover loaded through Picasso, the podcast name,
 * the owner's username and a downloaded-to-total episode count. The constructor has the app
 * component inject Picasso and the rounding Transformation as Lazy values, and draw uses them only
 * when a cover URL exists.
 */
package com.ixnerex.hitster.adaptersholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.util.Picassos;
import com.ixnerex.hitster.util.RoundCorners;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

public class PodcastViewHolder extends DrawingViewHolder<Podcast> {

    ImageView image;
    TextView podcastName;
    TextView podcasterName;
    TextView episodesCount;
    @Inject Lazy<Picasso> picassoLazy;
    @RoundCorners
    @Inject Lazy<Transformation> transformationLazy;

    public PodcastViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, Podcast podcast) {
        super.draw(position, podcast);
        // The photo and its original must be non-null, since both are dereferenced;
        // TextUtils.isEmpty treats a null URL and an empty URL alike.
        if (!TextUtils.isEmpty(podcast.getPhoto().getOriginal().getUrl())){
            // fit defers the load until the ImageView is measured and scales the image to its
            // bounds.
            picassoLazy.get()
                    .load(podcast.getPhoto().getOriginal().getUrl())
                    .placeholder(R.drawable.rounded_placeholder)
                    .fit()
                    .transform(transformationLazy.get())
                    .tag(Picassos.TAG)
                    .into(image);
        } else {
            image.setImageResource(R.drawable.rounded_placeholder);
        }

        podcastName.setText(podcast.getName());
        podcasterName.setText(podcast.getUser().getUsername());
        // Plain concatenation, so 3 downloaded of 10 shows as 3/10.
        episodesCount.setText(podcast.getDownloadedEpisodesCount() + "/" + podcast.getEpisodesCount());

    }
}
