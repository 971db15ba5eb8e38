/*
 * Turns clicks on reviews into option dialogs, and each chosen option into a server call or a
 * profile view, publishing outcomes on removes and replaces. setUp must run before any click is
 * pushed. It injects the lazies that isOwn and the API calls read, and it builds the subscriptions
 * that consume clicks.
 */
package com.ixnerex.hitster.util;

import android.util.Pair;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.ReviewsApi;
import com.ixnerex.hitster.data.Review;
import com.ixnerex.hitster.data.Vote;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The review events of one screen: added, removed and replaced reviews, and clicks on a review,
 * which open its options. On another's review: 0 vote up, 1 vote down, 2 view the author
 * (R.array.review_options); on one's own: 0 delete (R.array.review_options_self).
 */
public class RxReviewEvents {
    @Inject Lazy<ReviewsApi> reviewsApiLazy;
    @Inject Lazy<Persistence> persistenceLazy;
    @Inject Lazy<RxCurrentUserLoader> currentUserLoaderLazy;

    /**
     * Of these subjects, setUp reads clicks and pushes into removes and replaces.
     */
    final Subject<Review, Review> adds = PublishSubject.create();
    final Subject<Review, Review> removes = PublishSubject.create();
    final Subject<Review, Review> replaces = PublishSubject.create();
    final Subject<Review, Review> clicks = PublishSubject.create();

    public RxReviewEvents setUp(HostActivity activity) {
        HitsterApp.component(activity).inject(this);

        // Own-review options become -1 - option, so own option 0 becomes -1 and never collides
        // with another's 0, 1 or 2. share lets the three subscriptions below use one pipeline, so
        // a click opens one dialog, not one per filter.
        Observable<Pair<Review, Integer>> options = clicks
                .flatMap(review -> RxAlertDialog.list(activity, isOwn(review) ? R.array.review_options_self : R.array.review_options)
                        .map(option -> Pair.create(review, isOwn(review) ? -1 - option : option)))
                .share();

        // Own reviews: option 0 (here -1) deletes.
        options.filter(pair -> pair.second == -1)
                .flatMap(pair -> RxObservables.loading(reviewsApiLazy.get().deleteReview(pair.first.getId())
                        .map(response -> pair.first).subscribeOn(Schedulers.io())))
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(activity.destroys())
                .subscribe(RxActionz.effects(RxActionz.progress(activity, R.string.loading), Errors.showDialog(activity), removes::onNext));

        // Option 0 votes up and 1 votes down. The call runs on the io scheduler, and its result
        // reaches replaces on the main thread. takeUntil ends the chain when the activity is
        // destroyed.
        options.filter(pair -> pair.second == 0 || pair.second == 1)
                .flatMap(pair -> RxObservables.loading(reviewsApiLazy.get()
                        .postReviewVote(pair.first.getId(), pair.second == 0 ? Vote.UP : Vote.DOWN).subscribeOn(Schedulers.io())))
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(activity.destroys())
                .subscribe(RxActionz.subscribe(Errors.showDialog(activity), replaces::onNext));

        // Option 2 needs no server call.
        options.filter(pair -> pair.second == 2)
                .takeUntil(activity.destroys())
                .subscribe(pair -> activity.showProfile(pair.first.getUser()));
        return this;
    }

    /**
     * False when no user id is stored or the review has no user, so such reviews get the
     * other's-review options.
     */
    boolean isOwn(Review review) {
        String userId = persistenceLazy.get().userId();
        return userId != null && review.getUser() != null && userId.equals(review.getUser().getId());
    }

    public Subject<Review, Review> getAdds() {
        return adds;
    }

    public Subject<Review, Review> getRemoves() {
        return removes;
    }

    /**
     * Exposed only as an Observable, so callers can listen but not push.
     */
    public Observable<Review> getReplaces() {
        return replaces;
    }

    public Subject<Review, Review> getClicks() {
        return clicks;
    }
}
