package com.ixnerex.hitster.util;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixnerex.hitster.adapters.ConcatAdapter;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.adapters.ViewsAdapter;
import com.ixnerex.hitster.api.response.IPagedCollection;
import com.ixnerex.hitster.data.HasId;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import timber.log.Timber;

/**
 * Paging: the next page is fetched when a trigger fires, appended to the adapter, and the loading
 * footer goes once the last page is in.
 */
public class RxNextPage {

    /**
     * The data followed by a loading footer while first has more pages; the footer's binding
     * fetches the next page, until stopper fires. fetch is never called when first has no more.
     */
    public static <T extends HasId> ConcatAdapter adapter(RecyclerView list, IPagedCollection<T> first, DataAdapter<T, ?> data,
                                                          Func1<Integer, ? extends Observable<? extends IPagedCollection<T>>> fetch,
                                                          Observable<?> stopper) {
        if (!first.hasMore()) return new ConcatAdapter(data);
        View footer = Views.loadingView(list);
        ViewsAdapter footerAdapter = new ViewsAdapter(footer);
        ConcatAdapter concat = new ConcatAdapter(data, footerAdapter);
        setUp(concat.getLoadMoreTrigger(), stopper, data, first, fetch, footerAdapter, footer);
        return concat;
    }

    /**
     * Each trigger fetches the page after the latest one (triggers while a page is in flight are
     * ignored), adds its items, and shows footer in footerAdapter while it loads. When a page has
     * no more after it, the footer is removed and paging ends. A failed page is logged; the next
     * trigger asks for it again.
     */
    public static <T extends HasId> void setUp(Observable<?> trigger, Observable<?> stopper, ILoadMoreAdapter<T> adapter,
                                               IPagedCollection<T> pages,
                                               Func1<Integer, ? extends Observable<? extends IPagedCollection<T>>> fetch,
                                               ViewsAdapter footerAdapter, View footer) {
        AtomicReference<IPagedCollection<T>> last = new AtomicReference<>(pages);
        AtomicBoolean inFlight = new AtomicBoolean();
        trigger.takeWhile(x -> last.get().hasMore())
                .filter(x -> !inFlight.getAndSet(true))
                .concatMap(x -> RxObservables.loading(fetch.call(last.get().nextPage()).map(p -> (IPagedCollection<T>) p))
                        .observeOn(AndroidSchedulers.mainThread()))
                .takeUntil(stopper)
                .subscribe(RxActionz.effects(
                        loading -> {
                            if (loading && footerAdapter.getItemCount() == 0) footerAdapter.add(footer);
                            if (!loading) inFlight.set(false);
                        },
                        e -> Timber.e(e, "next page"),
                        (IPagedCollection<T> page) -> {
                            last.set(page);
                            if (page.getList() != null) adapter.add(page.getList());
                            if (!page.hasMore()) footerAdapter.remove(footer);
                        }));
    }
}
