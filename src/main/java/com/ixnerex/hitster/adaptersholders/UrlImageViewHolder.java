/*
 * Shows an image from a URL string in a holder whose root view is itself the ImageView. It uses a
 * Picasso instance that is injected lazily in the constructor.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.squareup.picasso.Picasso;

import dagger.Lazy;

import javax.inject.Inject;

public class UrlImageViewHolder extends DrawingViewHolder<String> {

    public UrlImageViewHolder(View itemView) {
        super(itemView);
        HitsterApp.component(getContext()).inject(this);
    }

    @Inject Lazy<Picasso> picassoLazy;

    @Override
    public void draw(int position, String s) {
        super.draw(position, s);
        // itemView is cast straight to ImageView, so any other root view type makes draw throw
        // ClassCastException.
        picassoLazy.get().load(s)
                .placeholder(R.drawable.com_facebook_profile_picture_blank_square)
                .into((ImageView) itemView);
    }
}
