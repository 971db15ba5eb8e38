/*
 * Shows the reviews of an album or song in a RecyclerView, headed by a drawn view of that album or
 * song, and keeps the list in step with review events. The constructor lets the superclass bind
 * the views, injects the API handles, then calls load. Load fetches the target object and the
 * first review page together and builds the adapters on the main thread. The adapter field stays
 * null until a load succeeds, so add, remove and replace events that arrive earlier are dropped,
 * and tapping retry runs load again, replacing the adapter.
 */
package com.ixnerex.hitster.modules;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.adapters.ConcatAdapter;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.DrawingViewHolder;
import com.ixnerex.hitster.adapters.ViewsAdapter;
import com.ixnerex.hitster.adaptersholders.AlbumHeaderHolder;
import com.ixnerex.hitster.adaptersholders.ReviewViewHolder;
import com.ixnerex.hitster.adaptersholders.SongHeaderHolder;
import com.ixnerex.hitster.api.HitsterApi;
import com.ixnerex.hitster.api.ReviewsApi;
import com.ixnerex.hitster.api.SongsApi;
import com.ixnerex.hitster.api.response.IPagedCollection;
import com.ixnerex.hitster.data.HasId;
import com.ixnerex.hitster.data.Review;
import com.ixnerex.hitster.data.ReviewTarget;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxNextPage;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxReviewEvents;
import com.ixnerex.hitster.util.Views;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import java.io.Serializable;

import javax.inject.Inject;

import org.pcollections.PVector;
import org.pcollections.TreePVector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class LoadReviewsModule extends RxBase
{
    @InjectView(R.id.state_song)
    MultiStateView mStateSong;
    @InjectView(android.R.id.list)
    RecyclerView list;

    @Inject
    Lazy<ReviewsApi> reviewsApiLazy;
    @Inject
    Lazy<HitsterApi> albumsApiLazy;
    @Inject
    Lazy<SongsApi> songsApiLazy;

    /**
     * Holds only the review rows; the header is a separate adapter placed ahead of it, so list
     * position 0 is the header.
     */
    DataAdapter<Review, ?> adapter;

    public LoadReviewsModule(final HostActivity activity, HasId object, final ReviewTarget reviewTarget, String objectId, final int headerLayout, final RxReviewEvents events)
    {
        super(activity);

        // Views are already bound by the RxBase constructor, so list is non-null here; this call
        // fills the Lazy API fields used by load.
        HitsterApp.component(component().activity()).inject(this);
        RecyclerViews.listView(list);

        final String oId = object.getId();

        // The page function is passed to load and on to the next-page adapter, so later pages come
        // from the same target and id.
        load(activity, objectId, headerLayout, reviewTarget, events, page -> reviewsApiLazy.get().getReviews(reviewTarget, oId, page));

        mStateSong.setOnTapToRetryClickListener(v -> load(activity, objectId, headerLayout, reviewTarget, events, page -> reviewsApiLazy.get().getReviews(reviewTarget, oId, page)));

        events.getAdds().takeUntil(activity.destroys()).subscribe(review ->
        {
            if (adapter != null)
            {
                adapter.replaceOrAddFirst(review);
                // Position 1 is the first review, since the header occupies position 0.
                list.scrollToPosition(1);
            }
        });

        events.getRemoves().takeUntil(activity.destroys()).subscribe(item ->
        {
            if (adapter != null)
                adapter.remove(item);
        });

        events.getReplaces().takeUntil(activity.destroys()).subscribe(old ->
        {
            if (adapter != null)
            {
                PVector<Review> items = adapter.getItems();
                // The lookup relies on Review equality; when the review is not in the list (-1),
                // replace is still called, without copying song and user.
                int position = items.indexOf(old);

                if (position != -1)
                {
                    // keep song and user of the already loaded review
                    Review current = items.get(position);
                    old.setSong(current.getSong());
                    old.setUser(current.getUser());
                }

                adapter.replace(old);
            }
        });
    }

    void load(final HostActivity activity, String objectId, final int headerLayout, final ReviewTarget reviewTarget, final RxReviewEvents events, Func1<Integer, Observable<? extends IPagedCollection<Review>>> func)
    {
        Observable<? extends Serializable> object;

        // Any target other than ALBUMS fetches a song here, while the header step below throws for
        // targets other than ALBUMS and SONGS.
        if (reviewTarget == ReviewTarget.ALBUMS)
            object = albumsApiLazy.get().getAlbum(objectId);
        else
            object = songsApiLazy.get().getSong(objectId);

        // Zip emits one pair only after both the object and page 1 of the reviews arrive; an error
        // from either fails the whole load.
        RxObservables.loading(Observable.zip(
                object,
                func.call(1),
                Pair::create))
                .takeUntil(component().destroys())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RxActionz.states(mStateSong, pair ->
                {
                    View headerView = Views.inflate(list, headerLayout);
                    DrawingViewHolder holder;

                    if (reviewTarget == ReviewTarget.ALBUMS)
                        holder = new AlbumHeaderHolder(headerView);
                    else if (reviewTarget == ReviewTarget.SONGS)
                        holder = new SongHeaderHolder(headerView);
                    else
                        throw new RuntimeException();

                    holder.draw(0, pair.first);

                    // The page 1 items become the adapter's persistent vector, and the click
                    // stream from events is passed in for the rows.
                    adapter = new DataAdapter<>(activity, R.layout.review_item, TreePVector.from(pair.second.getList()), ReviewViewHolder.class, events.getClicks());
                    ConcatAdapter concatAdapter = RxNextPage.adapter(list, pair.second, adapter, func, component().destroys());

                    // The header goes first so it sits above the reviews and the paging content.
                    concatAdapter.addFirst(new ViewsAdapter(headerView));

                    list.setAdapter(concatAdapter);
                }));
    }
}
