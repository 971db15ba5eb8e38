/*
 * Turns each comment pushed into clicks into a choice from an options list dialog and routes the
 * chosen index to a reply, vote, report or profile handler. The comment and index travel as a pair
 * through one cached stream shared by four subscriptions, each filtering on its own index. Every
 * subscription ends when the activity is destroyed. Vote results flow out through replaces and
 * reply requests through replies.
 */
package com.ixnerex.hitster.modules;

import android.util.Pair;

import com.meoyawn.effect.EffectObservable;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.CommentsApi;
import com.ixnerex.hitster.api.request.PostReport;
import com.ixnerex.hitster.data.Comment;
import com.ixnerex.hitster.data.Report;
import com.ixnerex.hitster.data.Vote;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxComponent;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class CommentActionsModule extends RxBase {
  @Inject Lazy<CommentsApi> apiLazy;

  public CommentActionsModule(RxComponent activity,
                              Subject<Comment, Comment> clicks,
                              Subject<Comment, Comment> replaces,
                              Subject<Comment, Comment> replies) {
    super(activity);
    // Injection must run here so that apiLazy is set before any vote or report lambda calls
    // apiLazy.get().
    HitsterApp.component(component().activity()).inject(this);

    // cache lets all four subscriptions below share one upstream subscription, so each click opens
    // a single dialog rather than one per subscriber.
    final Observable<Pair<Comment, Integer>> optionSelect = clicks
        .flatMap(comment -> RxAlertDialog.list(activity.activity(), R.array.comment_options).map(option -> Pair.create(comment, option)))
        .cache(1);

    optionSelect
        .filter(pair -> pair.second == 0) // reply
        .takeUntil(activity.destroys())
        .subscribe(pair -> replies.onNext(pair.first));

    // Index 1 maps to Vote.UP and 2 to Vote.DOWN; the call runs on the io scheduler and its
    // emitted comment is handed to replaces on the main thread.
    optionSelect
        .filter(pair -> pair.second > 0 && pair.second < 3)  // upvote/downvote
        .flatMap(pair ->
            EffectObservable.lift(
                apiLazy.get().vote(pair.first.getId(), pair.second == 1 ? Vote.UP : Vote.DOWN)
            ).subscribeOn(Schedulers.io())
        )
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(activity.destroys())
        .subscribe(RxActionz.subscribe(Errors.showDialog(activity.activity()), replaces::onNext));

    // A second dialog picks a reason whose index is used as a Report.Type ordinal, so
    // comment_reports must list reasons in enum order; the report result is discarded.
    optionSelect
        .filter(pair -> pair.second == 3) // report
        .flatMap(pair ->
            RxAlertDialog.list(activity.activity(), R.array.comment_reports)
                .flatMap(reason ->
                    EffectObservable.lift(
                        apiLazy.get().report(pair.first.getId(), new PostReport(new Report(null, Report.Type.values()[reason])))
                    ).subscribeOn(Schedulers.io())
                )
        )
        .observeOn(AndroidSchedulers.mainThread())
        .takeUntil(activity.destroys())
        .subscribe();

    optionSelect
        .filter(pair -> pair.second == 4) // view profile
        .takeUntil(activity.destroys())
        .subscribe(pair -> {
          // Assumes the component's view lives in a HostActivity; any other context fails this
          // cast.
          HostActivity hostActivity = (HostActivity) component().getView().getContext();
          hostActivity.showProfile(pair.first.getUser());
        });
  }
}
