/*
 * Drives RxNextPage.setUp with hand-fired subjects. A trigger asks for the next page and a stopper
 * ends paging. A fetcher records each page number asked for and returns a subject that the test
 * answers by hand. The checks are that triggers during a fetch are dropped, that a failed page is
 * asked for again, and that the footer leaves its adapter once a page reports no more.
 */
package com.ixnerex.hitster.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.ixnerex.hitster.adapters.ViewsAdapter;
import com.ixnerex.hitster.api.response.IPagedCollection;
import com.ixnerex.hitster.data.HasId;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.subjects.PublishSubject;

@RunWith(RobolectricTestRunner.class)
public class RxNextPageTest {

    static class Item implements HasId {
        final String id;

        Item(String id) {
            this.id = id;
        }

        @Override public String getId() {
            return id;
        }
    }

    /**
     * Each fake page holds one item named after its number and gives number + 1 as the next page,
     * so starting from page(1, true) the first request asks for 2.
     */
    static IPagedCollection<Item> page(int number, boolean more) {
        return new IPagedCollection<Item>() {
            @Override public List<Item> getList() {
                return List.of(new Item("p" + number));
            }

            @Override public boolean hasMore() {
                return more;
            }

            @Override public int nextPage() {
                return number + 1;
            }
        };
    }

    final List<String> added = new ArrayList<>();
    /**
     * Records the ids of the items handed to the adapter, in order.
     */
    final ILoadMoreAdapter<Item> adapter = (Collection<Item> items) -> {
        for (Item i : items) added.add(i.getId());
        return 0;
    };
    final List<Integer> asked = new ArrayList<>();
    /**
     * Holds the subject of the latest fetch, replaced each time the fetcher is called.
     */
    PublishSubject<IPagedCollection<Item>> pending;

    /**
     * After the page and completion, runs the main looper's queued work so the result is handled
     * before the asserts.
     */
    void answer(IPagedCollection<Item> page) {
        pending.onNext(page);
        pending.onCompleted();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void triggersFetchThePagesInTurnUntilTheLastOne() {
        PublishSubject<Object> trigger = PublishSubject.create();
        View footer = new View(RuntimeEnvironment.getApplication());
        ViewsAdapter footerAdapter = new ViewsAdapter(footer);
        RxNextPage.setUp(trigger, PublishSubject.create(), adapter, page(1, true),
                n -> { asked.add(n); return pending = PublishSubject.create(); }, footerAdapter, footer);

        trigger.onNext(null);
        trigger.onNext(null); // in flight: ignored
        answer(page(2, true));
        assertEquals(List.of(2), asked);
        assertEquals(List.of("p2"), added);
        // Page 2 still has more, so the footer stays in its adapter as its single item.
        assertEquals(1, footerAdapter.getItemCount());

        trigger.onNext(null);
        // The failure doesn't advance the page number, so the following trigger asks for 3 again.
        pending.onError(new RuntimeException("offline"));
        shadowOf(Looper.getMainLooper()).idle();
        trigger.onNext(null); // the failed page is asked again
        answer(page(3, false));
        assertEquals(List.of(2, 3, 3), asked);
        assertEquals(List.of("p2", "p3"), added);
        // Page 3 reports no more, so the footer has been removed.
        assertEquals(0, footerAdapter.getItemCount());

        trigger.onNext(null);
        // After the last page, another trigger makes no request.
        assertEquals(List.of(2, 3, 3), asked);
    }

    @Test
    public void theStopperEndsPaging() {
        PublishSubject<Object> trigger = PublishSubject.create(), stopper = PublishSubject.create();
        View footer = new View(RuntimeEnvironment.getApplication());
        RxNextPage.setUp(trigger, stopper, adapter, page(1, true),
                n -> { asked.add(n); return pending = PublishSubject.create(); }, new ViewsAdapter(footer), footer);
        // Firing the stopper before any trigger means no page is ever fetched.
        stopper.onNext(null);
        trigger.onNext(null);
        assertEquals(List.of(), asked);
    }
}
