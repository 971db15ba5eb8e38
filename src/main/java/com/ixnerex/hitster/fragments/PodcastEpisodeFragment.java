/*
 * Shows one podcast episode as a header drawn from the episode, followed by its reviews from the
 * podcasts API, plus a rating bar that opens the review screen. The episode travels serialized in
 * the arguments from newInstance and is read in onActivityCreated before injection and list setup,
 * since every request uses its id. Each onResume and each newReview refetches the reviews and
 * rebuilds the list, swapping in the new header's persister listener for the old one. onDestroy
 * removes the last one.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.ConcatAdapter;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.ViewsAdapter;
import com.ixnerex.hitster.adaptersholders.PodcastEpisodeHeaderHolder;
import com.ixnerex.hitster.adaptersholders.PodcastEpisodeReviewViewHolder;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.api.response.IPagedCollection;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.data.PodcastReview;
import com.ixnerex.hitster.data.Review;
import com.ixnerex.hitster.data.ReviewTarget;
import com.ixnerex.hitster.player.RadioPlayer;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.PodcastPersiter;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxNextPage;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.DividerItemDecoration;

import dagger.Lazy;

import java.util.List;

import javax.inject.Inject;

import org.pcollections.TreePVector;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;

public class PodcastEpisodeFragment extends BaseFragment {

    /**
     * Set by the HitsterApp component in onActivityCreated, so these are null before that call.
     */
    @Inject
    PodcastPersiter podcastPersiter;
    @Inject
    PodcastsApi podcastsApi;
    /**
     * Wrapped in Lazy so the player is only obtained from its provider on the first get().
     */
    @Inject
    Lazy<RadioPlayer> radioPlayerLazy;

    /**
     * The displayed episode; newReview writes the submitted rating into it so the next header draw
     * sees the new rating.
     */
    PodcastEpisode episode;

    /**
     * The episode goes into the arguments Bundle, which Android keeps across fragment recreation;
     * putSerializable requires PodcastEpisode to be Serializable.
     */
    public static PodcastEpisodeFragment newInstance(PodcastEpisode episode) {
        PodcastEpisodeFragment podcastFragment = new PodcastEpisodeFragment();
        podcastFragment.setArguments(new Bundle());
        podcastFragment.getArguments().putSerializable("episode", episode);
        return podcastFragment;
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_podcast_episode, container, false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        episode = (PodcastEpisode) getArguments().getSerializable("episode");
        // Must run before getMark below, which calls the injected podcastsApi.
        HitsterApp.component(getActivity()).inject(this);

        setLargeTitle(this, R.string.podcast_episode);

        setHomeAsBack();

        RecyclerViews.listView(recyclerView);

        recyclerView.addItemDecoration(
                new DividerItemDecoration(getResources().getDrawable(R.drawable.comment_divider)));

        PublishSubject<PodcastReview> podcastItemsClickListener = PublishSubject.create();
        // Starts empty; the first showReviews result replaces it with a ConcatAdapter holding the
        // header and the reviews.
        episodesAdapter = new DataAdapter<>(activity(), R.layout.podcast_episode_review_list_item,
                TreePVector.empty(), PodcastEpisodeReviewViewHolder.class, podcastItemsClickListener);
        recyclerView.setAdapter(episodesAdapter);

        rateSong.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float value, boolean fromUser) {
                // setRating from code also fires this listener, so only a user touch opens the
                // review screen and logs the event.
                if (fromUser) {
                    getHostActivity().showReview(ReviewTarget.SONGS, episode, value, PodcastEpisodeFragment.this);
                    getHostActivity().sendEvent("Player", "Stars");
                }
            }
        });
        getMark();
    }

    @Override public void onResume() {
        super.onResume();
        // Refetches on every resume rather than once, so reviews added elsewhere appear when the
        // fragment comes back.
        showReviews();
    }

    /**
     * Listener of the header currently shown; kept so it can be removed from the persister when
     * showReviews replaces the header or the fragment is destroyed.
     */
    private PodcastPersiter.PodcastPersisterListener podcastPersisterListener;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no showReviews result arrived before destruction.
        if (podcastPersisterListener != null) {
            podcastPersiter.removeListener(podcastPersisterListener);
        }
    }

    public void newReview(Review review) {
        episode.setRating(review.getRating());
        showReviews();
    }

    RatingBar rateSong;
    RecyclerView recyclerView;
    private DataAdapter<PodcastReview, PodcastEpisodeReviewViewHolder> episodesAdapter;

    private void getMark() {

        // takeUntil(destroys()) ends the request once destroys() emits, and results are observed
        // on the main thread with a loading progress indicator and an error dialog.
        RxObservables.loading(podcastsApi.listEpisodeReviews(episode.getId(), 1, 100))
                .takeUntil(destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.effects(
                        RxActionz.progress(getActivity(), R.string.loading),
                        Errors.showDialog(activity()),
                        reviews -> {
                        }));
    }

    private void showReviews() {
        // Same request as getMark but with no progress or error handler, so refreshes on resume
        // stay quiet; results land on the main thread because the callback touches views.
        RxObservables.loading(podcastsApi.listEpisodeReviews(episode.getId(), 1, 100))
                .takeUntil(destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.effects(
                        null, null,
                        reviews -> {
                            TreePVector<PodcastReview> items = TreePVector.from(reviews.getList());

                            View view = Views.inflate(recyclerView, R.layout.podcast_episode_header);
                            PodcastEpisodeHeaderHolder viewHolder = new PodcastEpisodeHeaderHolder(view);
                            viewHolder.draw(0, episode);

                            // The old header's listener is removed before the new one is added, so
                            // after repeated refreshes only the visible header receives download
                            // events.
                            if (podcastPersisterListener != null) {
                                podcastPersiter.removeListener(podcastPersisterListener);
                            }
                            podcastPersisterListener = ((PodcastEpisodeHeaderHolder) viewHolder).podcastPersisterListener;
                            podcastPersiter.addListener(podcastPersisterListener);

                            // Everything is loaded in one request, so there is never a next page
                            IPagedCollection<PodcastReview> reviewIPagedCollection = new IPagedCollection<PodcastReview>() {
                                @Override
                                public List<PodcastReview> getList() {
                                    return null;
                                }

                                @Override
                                public boolean hasMore() {
                                    return false;
                                }

                                @Override
                                public int nextPage() {
                                    return 0;
                                }
                            };

                            PublishSubject<PodcastReview> podcastItemsClickListener = PublishSubject.create();
                            // A new review adapter is built on each refresh from the fetched list.
                            DataAdapter<PodcastReview, PodcastEpisodeReviewViewHolder> adapter = new DataAdapter<>(
                                    getHostActivity(), R.layout.podcast_episode_review_list_item,
                                    TreePVector.from(items), PodcastEpisodeReviewViewHolder.class, podcastItemsClickListener);

                            // RxNextPage wraps the reviews in a ConcatAdapter with no further
                            // pages; the header's ViewsAdapter is put first so it sits above the
                            // reviews, and this adapter replaces episodesAdapter.
                            ConcatAdapter concatAdapter = RxNextPage.adapter(recyclerView, reviewIPagedCollection,
                                    adapter, null, destroys());
                            concatAdapter.addFirst(new ViewsAdapter(view));
                            recyclerView.setAdapter(concatAdapter);
                        }
                ));

    }

    /**
     * Download states of the episode: the click handler saves only in Download, and persister
     * events move it to Downloading and Downloaded.
     */
    enum DownloadingState {
        Downloaded, Downloading, Download;
    }

}
