/*
 * Draws one Article as a full list card: genres, a picture sized by its aspect ratio or hidden
 * when there is none, the subject, the description and the shared footer. On each redraw the
 * previous picture load is cancelled, because the holder is reused for other articles.
 */
package com.ixnerex.hitster.adaptersholders;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.api.GenresApi;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.data.Photo;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.fragments.NewsFragment;
import com.ixnerex.hitster.util.Layouts;
import com.ixnerex.hitster.widgets.DynamicHeightImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import dagger.Lazy;

import javax.inject.Inject;

public class ArticleViewHolder extends DrawingViewHolder<Article> {

    final ArticleFooterHolder footerDrawer;
    @Inject
    Lazy<Picasso> picassoLazy;
    @Inject
    Lazy<GenresApi> genresApiLazy;
    @InjectView(R.id.post_pic)
    DynamicHeightImageView postPic;
    @InjectView(R.id.post_title)
    TextView postTitle;
    @InjectView(R.id.post_text)
    TextView postText;
    @InjectView(R.id.article_genre_layout)
    LinearLayout articleGenreLayout;
    /**
     * Picasso keeps only a weak reference to a Target, so this field keeps the current one alive
     * and lets the next draw cancel it.
     */
    private Target postPicTarget;

    public ArticleViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
        footerDrawer = new ArticleFooterHolder(itemView);
    }

    @Override
    public void draw(int position, Article data) {
        super.draw(position, data);
        Layouts.drawRecycledGenres(articleGenreLayout, data.getGenres(), genresApiLazy.get(),
                getContext().destroys());

        if (postPicTarget != null)
            picassoLazy.get().cancelRequest(postPicTarget);
        final Photos photos = data.getPhoto();
        // With no photo the picture is GONE, so the card collapses and takes no space.
        if (Photos.isEmpty(photos))
            postPic.setVisibility(View.GONE);
        else {
            postPic.setVisibility(View.VISIBLE);
            final Photo biggest = photos.getLarge();
            // Setting the ratio before loading lets the view size itself from the large photo
            // while the placeholder shows.
            postPic.setHeightRatio(biggest.ratio());
            picassoLazy.get()
                    .load(biggest.getUrl())
                    .placeholder(R.drawable.placeholder)
                    .into(postPic);
            // A second request for the same URL goes through the stored Target and is tagged with
            // NewsFragment.class, so requests under that tag can be paused, resumed or cancelled
            // together. On load it also sets the bitmap on postPic, and a failure leaves the view
            // as it is.
            picassoLazy.get()
                    .load(biggest.getUrl())
                    .placeholder(R.drawable.placeholder)
                    .tag(NewsFragment.class)
                    .into(postPicTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    postPic.setImageBitmap(bitmap);
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        }

        postTitle.setText(data.getSubject());
        postText.setText(data.getDescription());
        footerDrawer.draw(data);
    }

}
