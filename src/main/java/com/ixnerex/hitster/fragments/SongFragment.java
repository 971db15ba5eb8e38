/*
 * Shows a single song and its reviews. On activity creation it reads the MiniSong argument,
 * injects dependencies and builds the review event streams, a LoadReviewsModule and a sharer from
 * them. It then loads the full song and pre-fills the rating bar with the user's existing mark.
 * Moving the bar by hand opens the review editor with this fragment as the callback, and newReview
 * routes the result into the add or remove stream.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.SongsApi;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.Review;
import com.ixnerex.hitster.data.ReviewTarget;
import com.ixnerex.hitster.data.Song;
import com.ixnerex.hitster.modules.LoadReviewsModule;
import com.ixnerex.hitster.modules.RxSharer;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxReviewEvents;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Actions;

public class SongFragment extends BaseFragment {
  MiniSong    song;
  RecyclerView list;
  RatingBar    rateSong;
  MultiStateView stateSong;

  @Inject Lazy<SongsApi> songsApiLazy;

  Observer<Review> adds;
  Observer<Review> deletes;

  /**
   * Stores the song under "song", the key that onActivityCreated reads back.
   */
  public static SongFragment newInstance(MiniSong song) {
    SongFragment fragment = new SongFragment();
    fragment.getArguments().putSerializable("song", song);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.activity_song, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    song = (MiniSong) getArgument("song");

    // Must run before songsApiLazy.get() below, because the field is null until injection.
    HitsterApp.component(getActivity()).inject(this);

    setLargeTitle(this, R.string.song);

    // adds and deletes stay null until this point, so newReview must not be called before
    // onActivityCreated.
    RxReviewEvents events = new RxReviewEvents().setUp(getHostActivity());
    adds = events.getAdds();
    deletes = events.getRemoves();

    new LoadReviewsModule(getHostActivity(), song, ReviewTarget.SONGS, song.getId(), R.layout.song_header, events);
    new RxSharer(getHostActivity(), song);

    // Only the success action does work; the two empty actions ignore the other events.
    // takeUntil(destroys()) ends the stream when destroys() emits, and observeOn moves results to
    // the main thread so the rating bar can be touched.
    RxObservables.loading(songsApiLazy.get().getSong(song.getId()))
        .takeUntil(destroys())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(RxActionz.effects(Actions.empty(), Actions.empty(), o -> {
              Song song = (Song) o;
              Review review = song.getReview();
              // A null review means no earlier rating, so the bar keeps its default value.
              if (review != null) {
                review.setSong(song.mini());
                rateSong.setRating(review.getMark());
              }
              // The listener is attached only after the song loads, and fromUser skips changes
              // made from code rather than by touch.
              rateSong.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                if (fromUser) {
                  getHostActivity().showReview(ReviewTarget.SONGS, song, ratingBar.getRating(), this);
                }
              });
            })
        );
  }

  /**
   * TextUtils.isEmpty treats both null and "" as empty, so a review with no text is sent to
   * deletes, while one with "great" goes to adds.
   */
  public void newReview(Review review) {
    if (!TextUtils.isEmpty(review.getText())) {
      adds.onNext(review);
    } else {
      deletes.onNext(review);
    }
  }
}
