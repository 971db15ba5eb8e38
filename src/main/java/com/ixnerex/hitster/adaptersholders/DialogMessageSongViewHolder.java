/*
 * Shows a dialog message that carries a song. The parent draw sets the time, then the song, artist
 * and album names go into their text views and the album cover loads into cover. The app component
 * injects the Picasso and rounded-corner Transformation lazies in the constructor.
 */
package com.ixnerex.hitster.adaptersholders;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.DialogMessage;
import com.ixnerex.hitster.data.Photos;
import com.ixnerex.hitster.util.RoundCorners;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import dagger.Lazy;

import javax.inject.Inject;

public class DialogMessageSongViewHolder extends DialogMessageViewHolder {

  ImageView cover;

  TextView song;

  TextView artist;

  TextView album;

  @Inject Lazy<Picasso> picassoLazy;
  @RoundCorners
  @Inject Lazy<Transformation> transformationLazy;

  public DialogMessageSongViewHolder(View itemView) {
    super(itemView);
    // Injection runs in the constructor, so both lazies are set before any draw call reads them.
    HitsterApp.component(getContext()).inject(this);
  }

  @Override
  public void draw(int position, DialogMessage item) {
    super.draw(position, item);

    // getSong, getArtist and getAlbum are dereferenced without null checks, so any message drawn
    // here must have a song with an artist and an album.
    song.setText(item.getSong().getName());
    artist.setText(item.getSong().getArtist().getName());
    album.setText(item.getSong().getAlbum().getName());

    Photos p = item.getSong().getAlbum().getPhoto();
    // Loads only when the album photo is non-empty and has a giant thumb with a URL; if any of
    // these is missing, the cover shows the placeholder instead.
    if (!Photos.isEmpty(p) && p.getThumbGiant() != null && p.getThumbGiant().getUrl() != null) {
      Log.d("test", p.getThumbGiant().getUrl());
      Log.d("test", picassoLazy + "");
      Log.d("test", picassoLazy.get() + "");
      // fit() sizes the image to cover's bounds, and the injected rounded-corner transformation is
      // applied before display; the placeholder shows until the load completes.
      picassoLazy.get()
        .load(p.getThumbGiant().getUrl())
        .placeholder(R.drawable.rounded_placeholder)
        .fit()
        .transform(transformationLazy.get())
        .into(cover);
    } else {
      cover.setImageResource(R.drawable.rounded_placeholder);
    }
  }
}
