/*
 * Shows an article's comments: a first request for three comments fills a new list adapter, and
 * taps on the progress row fetch the rest and insert them above the rows already shown. The loaded
 * vector and its adapter are shared between the handlers; both stay null until initialLoad runs,
 * and a tap before then repeats the first request instead. A separate stream swaps edited comments
 * in place, and every subscription ends when the activity is destroyed.
 */
package com.ixnerex.hitster.modules;

import android.support.v7.widget.LinearLayoutManager;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.adapters.ConcatAdapter;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.ViewsAdapter;
import com.ixnerex.hitster.adaptersholders.CommentViewHolder;
import com.ixnerex.hitster.adaptersholders.InlineProgressHolder;
import com.ixnerex.hitster.api.CommentsApi;
import com.ixnerex.hitster.api.response.Comments;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.data.Comment;
import com.ixnerex.hitster.util.LoadMoreVector;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.Vectors;
import com.meoyawn.effect.Effect;

import dagger.Lazy;

import javax.inject.Inject;

import org.pcollections.PVector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subjects.Subject;

public class LoadCommentsModule extends RxBase {

    /**
     * Lazy, so the comments API is only obtained on the first get() call, not at injection.
     */
    @Inject Lazy<CommentsApi> apiLazy;

    /**
     * Null until initialLoad runs; afterwards it tracks the comments shown against the total, and
     * remaining() decides whether more can be fetched.
     */
    LoadMoreVector<Comment> loadMoreVector;
    DataAdapter<Comment, ?> adapter;

    public LoadCommentsModule(final HostActivity activity, Article article,
                              final ConcatAdapter concatAdapter,
                              Subject<Comment, Comment> clicks,
                              Subject<Comment, Comment> replaces,
                              InlineProgressHolder progressHolder,
                              final LinearLayoutManager manager,
                              final ViewsAdapter viewsAdapter) {
        super(activity);
        HitsterApp.component(activity).inject(this);

        // LOAD INITIAL COMMENTS CHUNK (3 ITEMS)
        // Each subscription asks again, so a tap on the progress row retries a failed first load.
        Observable<Effect<LoadMoreVector<Comment>>> firstChunk =
                RxObservables.loading(apiLazy.get().getComments(article.getId(),3,null)
                .map(Comments::reverseVector))
                .subscribeOn(Schedulers.io());
        firstChunk
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(activity.destroys())
                .subscribe(RxActionz.contentOnError(progressHolder.stateView,
                        (LoadMoreVector<Comment> vector) -> initialLoad(activity, concatAdapter, clicks, progressHolder, viewsAdapter, vector)));

        // REPLACE UPDATED COMMENTS IN PLACE
        replaces.takeUntil(activity.destroys()).subscribe(y -> {
            // Replacements that arrive before the first load has built the adapter are dropped.
            if (adapter != null) {
                PVector<Comment> items = adapter.getItems();
                // indexOf relies on Comment equality to find the shown copy; a comment not in the
                // list (-1) is ignored.
                int i = items.indexOf(y);
                if (i != -1)
                    adapter.set(i,y);
            }
        });

        // LOAD-MORE CLICKS HANDLER
        progressHolder.clicks()
                .flatMap(x ->
                       loadMoreVector != null ?
                       RxObservables.loading(apiLazy.get().getComments(
                                article.getId(),
                                loadMoreVector.remaining(),
                                Vectors.lastId(loadMoreVector.getVector()))
                                .map(Comments::reverseVector))
                                .subscribeOn(Schedulers.io()) : firstChunk)
                .takeUntil(activity.destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.states(progressHolder.stateView,
                        (LoadMoreVector<Comment> vector) -> {
                            // The null checks pick the path: once loaded, the new chunk is merged
                            // into the existing adapter; otherwise this tap's result is treated as
                            // the first load.
                            if (adapter != null && loadMoreVector != null) {
                                int lvp = manager.findLastVisibleItemPosition();
                                // New comments go in at the top, so every shown row moves down by
                                // the returned count.
                                int added = adapter.addFirst(vector.getVector());
                                // The vector is rebuilt from all adapter items, so remaining()
                                // reflects everything now shown; at zero or below the progress row
                                // is no longer needed.
                                if (loadMoreVector.setVector(adapter.getItems()).remaining() <= 0) {
                                    viewsAdapter.remove(progressHolder.stateView);
                                    lvp--; // removing the progress has caused the last visible position to shift down
                                }
                                // Keeps the same rows in view: with the last visible position at 3
                                // and 5 rows added, it scrolls to 8; if the progress row was also
                                // removed, 3 drops to 2 and it scrolls to 7.
                                manager.scrollToPosition(lvp + added);
                            } else initialLoad(activity, concatAdapter, clicks, progressHolder, viewsAdapter, vector);
                        }));
    }

    /**
     * Stores the vector and builds the comment adapter with the shared click subject, then appends
     * it to the concatenated list.
     */
    void initialLoad(final HostActivity activity, final ConcatAdapter concatAdapter,
                     Subject<Comment, Comment> clicks,
                     InlineProgressHolder progressHolder,
                     final ViewsAdapter viewsAdapter,
                     LoadMoreVector<Comment> vector) {
        loadMoreVector = vector;
        adapter = new DataAdapter<>(activity, R.layout.comment_item,
                vector.getVector(),
                CommentViewHolder.class,
                clicks);
        concatAdapter.add(adapter);

        // Shows the total count on the progress row while comments remain to load, and removes the
        // row when none do.
        if (loadMoreVector.remaining() > 0)
            progressHolder.showText(loadMoreVector.getTotal());
        else viewsAdapter.remove(progressHolder.stateView);
    }
}
