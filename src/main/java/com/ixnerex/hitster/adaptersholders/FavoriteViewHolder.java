/*
 * Draws a favorite as a rounded cover image and a name, both taken from its player item. The app
 * component injects the Picasso and Transformation lazies in the constructor, and img and name are
 * bound by id. Cover loads are tagged with Picassos.TAG.
 */
package com.ixnerex.hitster.adaptersholders;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.data.Favorite;
import com.ixnerex.hitster.util.Picassos;
import com.ixnerex.hitster.util.RoundCorners;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

public class FavoriteViewHolder extends DrawingViewHolder<Favorite> {
  ImageView img;

  TextView name;

  @Inject Lazy<Picasso> picassoLazy;
  @RoundCorners @Inject Lazy<Transformation> transformationLazy;

  public FavoriteViewHolder(View itemView) {
    super(itemView);
    // Injection happens here so that both lazies are set before draw dereferences them.
    HitsterApp.component(getContext()).inject(this);
  }

  @Override
  public void draw(int position, Favorite item) {
    super.draw(position, item);
    // With no player item img shows the placeholder and name is cleared.
    if (item.getPlayerItem() != null) {
      // A null or empty cover string skips the network load.
      if (!TextUtils.isEmpty(item.getPlayerItem().getCover())) {
        // The Picassos.TAG tag groups these loads, so Picasso's tag methods can pause, resume or
        // cancel them together.
        picassoLazy.get()
          .load(item.getPlayerItem().getCover())
          .placeholder(R.drawable.rounded_placeholder)
          .fit()
          .transform(transformationLazy.get())
          .tag(Picassos.TAG)
          .into(img);
      } else {
        // Cancels any load still pending for img from an earlier bind, so it can't later overwrite
        // the placeholder set next.
        picassoLazy.get().cancelRequest(img);
        img.setImageResource(R.drawable.rounded_placeholder);
      }

      name.setText(item.getPlayerItem().getName());
    } else {
      picassoLazy.get().cancelRequest(img);
      img.setImageResource(R.drawable.rounded_placeholder);
      // Passing null leaves the name view empty.
      name.setText(null);
    }
  }
}
