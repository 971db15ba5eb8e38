/*
 * Shows the user's notifications in a list with pull-to-refresh, a retry state and an empty-view
 * text. onActivityCreated injects dependencies, sets up the action bar and list, then calls load,
 * which fetches through observable() and installs a fresh adapter. The refresh listener fetches
 * again and either swaps the items into the current adapter or creates one. Every adapter is built
 * with the same NotificationsAdapterEvents object, so later adapters still report to the
 * subscription made here. Requests run on an IO scheduler, deliver on the main thread, and stop
 * once destroys() emits.
 */
package com.ixnerex.hitster.fragments;

import android.app.ActionBar;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.meoyawn.effect.Effect;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.adapters.NotificationsAdapter;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.NotificationBase;
import com.ixnerex.hitster.util.NotificationsAdapterEvents;
import com.ixnerex.hitster.util.RecyclerViews;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.widgets.DividerItemDecoration;
import com.ixnerex.hitster.widgets.EmptyRecyclerView;
import com.ixnerex.hitster.widgets.MultiStateView;

import dagger.Lazy;

import javax.inject.Inject;

import org.pcollections.PVector;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class NotificationsFragment extends BaseFragment {
    @Inject Lazy<UsersApi> hitsterApiLazy;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.list_in_msv_with_refresh, container, false);
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getHostActivity().sendEvent("Menu", "Notifications");

        // Must run before load below, because observable() reads hitsterApiLazy, which is only set
        // by this injection.
        HitsterApp.component(getActivity()).inject(this);

        ActionBar bar = activity().getActionBar();
        if (bar != null) {
            bar.setDisplayShowHomeEnabled(false);
            bar.setDisplayShowTitleEnabled(true);
            bar.setTitle(largeTitle(NotificationsFragment.this, R.string.activity));
        }

        getHostActivity().setPlayRadioButtonVisibility(true);

        RecyclerViews.listView(mList);

        Drawable divider = getResources().getDrawable(R.drawable.notification_divider);
        mList.addItemDecoration(new DividerItemDecoration(divider));
        mList.setEmptyView(mEmpty);
        mEmpty.setText(R.string.no_activity);

        // Created once and shared by the first load, tap-to-retry and refresh, so the single
        // subscribe call covers every adapter.
        NotificationsAdapterEvents events = NotificationsAdapterEvents.create();
        load(events);
        events.subscribe(NotificationsFragment.this);
        // Retry goes through load again, so it always replaces any adapter with a new one.
        mNewsState.setOnTapToRetryClickListener(v -> load(events));

        mNewsRefresh.setColorSchemeResources(R.color.hitster_orange);
        // Pull-to-refresh reuses the current adapter when there is one
        mNewsRefresh.setOnRefreshListener(() -> observable().subscribe(RxActionz.effects(
                mNewsRefresh::setRefreshing,
                (throwable) -> Timber.e(throwable, ""),
                itmz -> {
                    NotificationsAdapter adapter = adapter();
                    // No adapter exists yet when the first load failed or has not delivered, so
                    // refresh must build one instead of updating items.
                    if (adapter == null) newAdapter(events, itmz);
                    else                 adapter.setItems(itmz);
                })));
    }

    /**
     * Package-private so the generated view injector can assign them; they are null until
     * injection and after reset.
     */
    @InjectView(android.R.id.list)         EmptyRecyclerView mList;
    @InjectView(R.id.news_refresh)  SwipeRefreshLayout mNewsRefresh;
    @InjectView(android.R.id.empty)               TextView mEmpty;
    @InjectView(R.id.news_state)        MultiStateView mNewsState;

    void load(NotificationsAdapterEvents events) {
        // Each successful result creates a new adapter, dropping the old one and its items.
        observable().subscribe(RxActionz.states(mNewsState, itmz -> newAdapter(events, itmz)));
    }

    NotificationsAdapter adapter() {
        // Returns null before the first setAdapter call.
        return (NotificationsAdapter) mList.getAdapter();
    }

    void newAdapter(NotificationsAdapterEvents events, PVector<NotificationBase> itmz) {
        mList.setAdapter(new NotificationsAdapter(itmz, events));
    }

    Observable<Effect<PVector<NotificationBase>>> observable() {
        // Always requests page 1. Lazy.get() obtains UsersApi on first use; work is subscribed on
        // IO and results are observed on the main thread so views can be touched.
        return RxObservables.loading(hitsterApiLazy.get().getNotifications(1).map(PagedCollection::vector))
                .subscribeOn(Schedulers.io())
                .takeUntil(destroys())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
