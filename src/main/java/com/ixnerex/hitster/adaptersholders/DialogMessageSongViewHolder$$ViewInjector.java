/*
 * Binds the song row's views onto a DialogMessageSongViewHolder through ButterKnife. inject first
 * lets the parent injector bind the shared time view, then looks up cover, song, artist and album
 * by id and casts each one to its field's type. reset clears the parent's field, then these four.
 */
package com.ixnerex.hitster.adaptersholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class DialogMessageSongViewHolder$$ViewInjector<T extends DialogMessageSongViewHolder> extends DialogMessageViewHolder$$ViewInjector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    super.inject(finder, target, source);

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of these
    // four ids fails at binding rather than at draw; the quoted string names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.cover, "field 'cover'");
    target.cover = finder.castView(view, R.id.cover, "field 'cover'");
    view = finder.findRequiredView(source, R.id.song, "field 'song'");
    target.song = finder.castView(view, R.id.song, "field 'song'");
    view = finder.findRequiredView(source, R.id.artist, "field 'artist'");
    target.artist = finder.castView(view, R.id.artist, "field 'artist'");
    view = finder.findRequiredView(source, R.id.album, "field 'album'");
    target.album = finder.castView(view, R.id.album, "field 'album'");
  }

  @Override public void reset(T target) {
    super.reset(target);

    target.cover = null;
    target.song = null;
    target.artist = null;
    target.album = null;
  }
}
