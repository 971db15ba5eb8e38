/*
 * Copies the player layout's views into PlayerFragment's fields and clears them all again on
 * reset. Each lookup is by resource id. Every field except next is also cast to its declared
 * widget class, so a layout that puts a different widget under one of these ids fails while
 * binding instead of at first use.
 */
package com.ixnerex.hitster.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Binds the sliding panel, the player controls and the playlist of sliding_player. Every view is
 * required.
 */
public class PlayerFragment$$ViewInjector<T extends PlayerFragment> implements ButterKnife.Injector<T> {
  /**
   * The lookups run in field order. The first missing or mismatched id throws and stops binding,
   * which leaves every later field unset.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_layout, "field 'layout'");
    // The panel must be SlidingUpPanelLayout from the sliding-panel library, or a subclass of it,
    // under sliding_layout.
    target.layout = (SlidingUpPanelLayout) finder.castView(view, R.id.sliding_layout, "field 'layout'");
    view = finder.findRequiredView(source, R.id.player_play_pause, "field 'playPause'");
    target.playPause = (ImageButton) finder.castView(view, R.id.player_play_pause, "field 'playPause'");
    view = finder.findRequiredView(source, R.id.player_next, "field 'next'");
    // next is kept as a plain View, so any widget can stand under player_next.
    target.next = view;
    view = finder.findRequiredView(source, R.id.notification, "field 'notification'");
    target.notification = (TextView) finder.castView(view, R.id.notification, "field 'notification'");
    view = finder.findRequiredView(source, R.id.player_progress, "field 'progressBar'");
    // progressBar is the castorflex CircularProgressBar, not the platform ProgressBar. The layout
    // must use that class here.
    target.progressBar = (CircularProgressBar) finder.castView(view, R.id.player_progress, "field 'progressBar'");
    view = finder.findRequiredView(source, R.id.player_seek, "field 'seekBar'");
    target.seekBar = (SeekBar) finder.castView(view, R.id.player_seek, "field 'seekBar'");
    view = finder.findRequiredView(source, R.id.elapsed, "field 'elapsed'");
    target.elapsed = (TextView) finder.castView(view, R.id.elapsed, "field 'elapsed'");
    view = finder.findRequiredView(source, R.id.duration, "field 'duration'");
    target.duration = (TextView) finder.castView(view, R.id.duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare'");
    target.btnShare = (ImageButton) finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view = finder.findRequiredView(source, R.id.chat, "field 'btnChat'");
    target.btnChat = (ImageButton) finder.castView(view, R.id.chat, "field 'btnChat'");
    view = finder.findRequiredView(source, R.id.player_volume, "field 'volume'");
    target.volume = (SeekBar) finder.castView(view, R.id.player_volume, "field 'volume'");
    // The playlist is found by the platform id android.R.id.list, not an app id, so the layout
    // must declare it as @android:id/list.
    view = finder.findRequiredView(source, android.R.id.list, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, android.R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.song_rating, "field 'songRating'");
    target.songRating = (RatingBar) finder.castView(view, R.id.song_rating, "field 'songRating'");
    view = finder.findRequiredView(source, R.id.song_labels, "field 'songLabels'");
    target.songLabels = (LinearLayout) finder.castView(view, R.id.song_labels, "field 'songLabels'");
    view = finder.findRequiredView(source, R.id.song_name, "field 'songName'");
    target.songName = (TextView) finder.castView(view, R.id.song_name, "field 'songName'");
    view = finder.findRequiredView(source, R.id.song_artist, "field 'songArtist'");
    target.songArtist = (TextView) finder.castView(view, R.id.song_artist, "field 'songArtist'");
    view = finder.findRequiredView(source, R.id.player_image, "field 'image'");
    target.image = (ImageView) finder.castView(view, R.id.player_image, "field 'image'");
  }

  /**
   * The player's callbacks check songRating, elapsed, seekBar, image and recyclerView for null, so
   * after reset they skip their work instead of touching views that are gone.
   */
  @Override public void reset(T target) {
    // Clears exactly the seventeen fields that inject sets, so no destroyed view stays reachable
    // from the fragment.
    target.layout = null;
    target.playPause = null;
    target.next = null;
    target.notification = null;
    target.progressBar = null;
    target.seekBar = null;
    target.elapsed = null;
    target.duration = null;
    target.btnShare = null;
    target.btnChat = null;
    target.volume = null;
    target.recyclerView = null;
    target.songRating = null;
    target.songLabels = null;
    target.songName = null;
    target.songArtist = null;
    target.image = null;
  }
}
