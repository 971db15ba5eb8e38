/*
 * Shows a form for writing or editing a review of either a song or a podcast episode, then posts
 * it and hands the result back. A factory method stores the review target, the song or episode and
 * a starting rating in the arguments, and sets the fragment that receives the finished review.
 * onActivityCreated injects dependencies, reads those arguments back, fills the form, and
 * subscribes the send item and the home button to a post. A song goes to the reviews API and an
 * episode to the podcasts API, and each reply passes to process. process completes the review from
 * the form and the current user, navigates back, and gives the review to the target fragment.
 */
package com.ixnerex.hitster.fragments;

import android.app.ActionBar;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.meoyawn.effect.Effect;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.ReviewsApi;
import com.ixnerex.hitster.api.request.PostReview;
import com.ixnerex.hitster.data.MicroReview;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.data.PodcastReview;
import com.ixnerex.hitster.data.Review;
import com.ixnerex.hitster.data.ReviewTarget;
import com.ixnerex.hitster.data.Song;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.util.EditTexts;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Strings;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ReviewFragment extends BaseFragment {

    /**
     * Optional binding: left null when the inflated layout has no view with this id.
     */
    @Optional @InjectView(R.id.review_subject) EditText mReviewSubject;
    @Optional @InjectView(R.id.review_text) EditText mReviewText;
    @InjectView(R.id.review_rating) RatingBar reviewRating;
    @InjectView(R.id.song_text) TextView songName;
    /**
     * Lazy: the reviews API and persistence are only obtained on the first get(), while the
     * podcasts API is injected directly.
     */
    @Inject Lazy<ReviewsApi> reviewsApiLazy;
    @Inject PodcastsApi podcastsApi;
    @Inject Lazy<Persistence> persistenceLazy;

    /**
     * Filled from the arguments in onActivityCreated; which of song and episode is set selects the
     * posting branch.
     */
    Song song;
    PodcastEpisode episode;
    Review review;
    ReviewTarget target;
    float rating;

    /**
     * Stores no episode key, so the fragment takes the song branches; the float rating is boxed to
     * Float, which onActivityCreated unboxes again.
     */
    public static ReviewFragment newInstance(ReviewTarget target, Song song, float rating, BaseFragment TargetFragment) {
        ReviewFragment f = new ReviewFragment();
        f.getArguments().putSerializable("target", target);
        f.getArguments().putSerializable("song", song);
        f.getArguments().putSerializable("rating", rating);
        f.setTargetFragment(TargetFragment, 0);

        return f;
    }

    /**
     * Episode counterpart of the song factory: stores no song key, so no existing review is
     * prefilled and posting goes to the podcasts API.
     */
    public static ReviewFragment newInstance(ReviewTarget target, PodcastEpisode episode, float rating, BaseFragment TargetFragment) {
        ReviewFragment f = new ReviewFragment();
        f.getArguments().putSerializable("target", target);
        f.getArguments().putSerializable("episode", episode);
        f.getArguments().putSerializable("rating", rating);
        f.setTargetFragment(TargetFragment, 0);

        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false leaves attaching the view to the container to the fragment manager.
        return inflater.inflate(R.layout.activity_review, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection has to happen before the lazy APIs and persistence are used by the
        // subscriptions below.
        HitsterApp.component(this.getActivity()).inject(this);

        target = (ReviewTarget) getArgument("target");
        song = (Song) getArgument("song");
        episode = (PodcastEpisode) getArgument("episode");
        // Unboxing throws if no rating was stored in the arguments.
        rating = (Float) getArgument("rating");

        // The home button shows a close icon instead of the up arrow and has an empty large title.
        final ActionBar bar = getActivity().getActionBar();
        bar.setDisplayHomeAsUpEnabled(false);
        bar.setLogo(R.drawable.ic_action_close);
        bar.setHomeButtonEnabled(true);
        bar.setDisplayShowTitleEnabled(true);
        bar.setTitle(largeTitle(this, ""));

        // A song takes precedence over an episode; only a song supplies an existing review to
        // edit.
        if (song != null) {
            review = song.getReview();
            songName.setText(song.share());
        } else if (episode != null) {
            songName.setText(episode.getName());
        }

        // When editing, the earlier subject and text are shown so the user can change them.
        if (review != null) {
            mReviewSubject.setText(review.getSubject());
            mReviewText.setText(review.getText());
        }

        // The rating passed to the factory is shown, not the one on any existing review.
        reviewRating.setRating(rating);

        // Adds the send item each time the host builds its options menu, until the fragment is
        // destroyed.
        getHostActivity().createOptionMenus().takeUntil(destroys()).subscribe(x -> x.inflate(R.menu.send));

        // Both the send item and the close (home) button submit the review.
        MicroReview microReview = new MicroReview(subject(), text(), Math.round(reviewRating.getRating()));
        if (song != null) {
            // Each tap flatMaps into a new post, shows the progress dialog while it loads and an
            // error dialog on failure. takeUntil sits after flatMap, so destruction also drops a
            // post still in flight. Results are observed on the main thread because process
            // navigates and updates fragments.
            getHostActivity().optionItemSelects(R.id.menu_send).flatMap(y -> post(microReview)).takeUntil(destroys()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxActionz.effects(RxActionz.progress(getActivity(), R.string.creating), Errors.showDialog(getActivity()), x -> {
                process(x);

                // The event is only logged when the song already had a review, keyed by the song
                // id.
                if (review != null) {
                    getHostActivity().sendEvent("Review", "Send", song.getId());
                }
            }));

            // Same flow as the send item, logged as "Close" instead of "Send".
            getHostActivity().optionItemSelects(android.R.id.home).flatMap(y -> post(microReview)).takeUntil(destroys()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxActionz.effects(RxActionz.progress(getActivity(), R.string.creating), Errors.showDialog(getActivity()), x -> {
                process(x);
                if (review != null) {
                    getHostActivity().sendEvent("Review", "Close", song.getId());
                }
            }));
        } else if (episode != null) {
            // Podcast replies go through the PodcastReview overload of process.
            getHostActivity().optionItemSelects(R.id.menu_send).flatMap(y -> postPodcast(microReview)).takeUntil(destroys()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxActionz.effects(RxActionz.progress(getActivity(), R.string.creating), Errors.showDialog(getActivity()), x -> {
                process(x);

                // Logged for any non-null reply and keyed by the podcast's id, not the episode's.
                if (x != null) {
                    getHostActivity().sendEvent("Review", "Send", episode.getPodcast().getId());
                }
            }));

            getHostActivity().optionItemSelects(android.R.id.home).flatMap(y -> postPodcast(microReview)).takeUntil(destroys()).observeOn(AndroidSchedulers.mainThread()).subscribe(RxActionz.effects(RxActionz.progress(getActivity(), R.string.creating), Errors.showDialog(getActivity()), x -> {
                process(x);

                if (x != null) {
                    getHostActivity().sendEvent("Review", "Close", episode.getPodcast().getId());
                }
            }));
        }

        // Puts the cursor in the review text and asks for the soft keyboard; SHOW_IMPLICIT means
        // it was not explicitly requested by the user.
        mReviewText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(mReviewText, InputMethodManager.SHOW_IMPLICIT);
    }

    String text() {
        // Surrounding whitespace is trimmed before Strings.capitalizeFirstLetter is applied.
        return Strings.capitalizeFirstLetter(mReviewText.getText().toString().trim());
    }

    String subject() {
        // Trimmed through EditTexts.trim before the same capitalisation as the text.
        return Strings.capitalizeFirstLetter(EditTexts.trim(mReviewSubject));
    }

    // Converts a podcast review into a plain Review for the target fragment.
    private void process(PodcastReview podcastReview) {
        Review review = new Review();

        review.setId(podcastReview.getId());
        review.setMark(podcastReview.getMark());
        review.setCreatedAt(podcastReview.getCreatedAt());
        // The (int) cast drops any fraction, so a rating of 4.7 becomes 4.
        review.setRating((int) podcastReview.getRating());
        review.setKarma(podcastReview.getCarma());
        review.setSubject(podcastReview.getSubject());
        review.setText(podcastReview.getText());

        // From here a podcast review follows the same path as a song review.
        process(review);
    }

    /**
     * Fills in the current user's mini profile when someone is logged in. It keeps the song of the
     * review being edited when the reply has none, then returns to the previous screen and gives
     * the review to the target fragment.
     */
    private void process(Review review) {
        User user = persistenceLazy.get().currentUser();
        if (user != null) {
            review.setUser(user.mini());
        }

        if (review.getSong() == null && this.review != null) {
            review.setSong(this.review.getSong());
        }

        // The reply's subject and text are replaced with the form's trimmed, capitalised values.
        review.setSubject(subject());
        review.setText(text());

        // Navigates back before handing over the review to the target fragment.
        getHostActivity().back();

        // A PlayerFragment or PodcastEpisodeFragment is checked first, and any other target,
        // including null, falls through to the SongFragment cast.
        if (getTargetFragment() instanceof PlayerFragment) {
            PlayerFragment fragmentPlayer = (PlayerFragment) getTargetFragment();
            fragmentPlayer.newReview(review);
        } else if (getTargetFragment() instanceof PodcastEpisodeFragment) {
            PodcastEpisodeFragment fragmentPlayer = (PodcastEpisodeFragment) getTargetFragment();
            fragmentPlayer.newReview(review);
        } else {
            SongFragment fragmentSong = (SongFragment) getTargetFragment();
            fragmentSong.newReview(review);
        }
    }

    Observable<Effect<Review>> post(MicroReview review) {
        // Rebuilt from the form at call time, so the posted values reflect what was entered when
        // the user tapped; a rating bar at 3.5 rounds to a mark of 4.
        MicroReview microReview = new MicroReview(subject(), text(), Math.round(reviewRating.getRating()));
        // Posts to the reviews API with the review target and song id; RxObservables.loading turns
        // the call into the Effect stream that RxActionz.effects consumes.
        return RxObservables.loading(reviewsApiLazy.get().postReview(target, song.getId(), new PostReview(microReview)));
    }

    Observable<Effect<PodcastReview>> postPodcast(MicroReview review) {
        MicroReview microReview = new MicroReview(subject(), text(), Math.round(reviewRating.getRating()));
        // The podcasts API takes the episode id, mark, text and subject as separate arguments, in
        // that order; the review target is not sent.
        return RxObservables.loading(podcastsApi.createEpisodeReview(episode.getId(), microReview.getMark(), microReview.getText(), microReview.getSubject()));
    }
}
