/*
 * Draws one Article as a compact list row: a cropped thumbnail loaded through Picasso, or a fixed
 * drawable when there is no photo, plus the subject and description.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.data.Photos;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import javax.inject.Inject;

public class ArticleMiniViewHolder extends DrawingViewHolder<Article> {

    @Inject
    Lazy<Picasso> picassoLazy;
    @InjectView(R.id.article_img)
    ImageView mArticleImg;
    @InjectView(R.id.article_name)
    TextView mArticleName;
    @InjectView(R.id.article_desc)
    TextView mArticleDesc;
    @InjectView(R.id.article_mini_item)
    View mAwardItem;

    public ArticleMiniViewHolder(View itemView) {
        super(itemView);
        // Runs after the superclass constructor, so the lazy Picasso field is set before any draw.
        HitsterApp.component(getContext()).inject(this);
    }

    @Override
    public void draw(int position, Article data) {
        super.draw(position, data);
        // When a photo is present, the crop_1 image loads and a blank profile placeholder shows
        // until it arrives.
        if (!Photos.isEmpty(data.getPhoto()))
            picassoLazy.get()
                    .load(data.getPhoto().getCrop_1().getUrl())
                    .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                    .into(mArticleImg);
        else {
            // Cancelling first stops a load started for an earlier article on this recycled view
            // from replacing the fallback drawable.
            picassoLazy.get().cancelRequest(mArticleImg);
            mArticleImg.setImageResource(R.drawable.cornered_shape_with_line_shorter_unchecked);
        }
        mArticleName.setText(data.getSubject());
        mArticleDesc.setText(data.getDescription());
    }

    public View getMAwardItem() {
        return mAwardItem;
    }
}
