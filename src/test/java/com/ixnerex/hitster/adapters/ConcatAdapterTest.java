/*
 * Checks that a ConcatAdapter joining a one-view header part and a three-row data part maps global
 * positions to each part's local ones, and shifts a part's change notices by that part's offset.
 * The test creates and binds every global position by hand. It then reads back which local
 * positions the data part saw and counts the load-more trigger's emissions. Finally it grows the
 * data part and checks the shifted insert notice that the joined adapter passes on.
 */
package com.ixnerex.hitster.adapters;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConcatAdapterTest {

    /** A part whose rows record the local positions they are bound at. */
    static class Part extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Mutable so the test can grow the part before announcing an insert; getItemCount reads it
         * directly.
         */
        int count;
        final List<Integer> bound = new ArrayList<>();

        Part(int count) {
            this.count = count;
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Records the local position, so the test can see whether the joined adapter
            // subtracted this part's offset.
            bound.add(position);
        }

        @Override public int getItemCount() {
            return count;
        }
    }

    @Test
    public void partsBindLocalPositionsAndChangesMoveByTheirOffset() {
        View header = new View(RuntimeEnvironment.getApplication());
        Part data = new Part(3);
        ConcatAdapter concat = new ConcatAdapter(new ViewsAdapter(header), data);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setAdapter(concat);

        List<String> notified = new ArrayList<>();
        concat.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onItemRangeInserted(int start, int count) {
                notified.add("+" + start + "x" + count);
            }
        });
        List<Object> triggers = new ArrayList<>();
        concat.getLoadMoreTrigger().subscribe(triggers::add);

        // One header row plus three data rows.
        assertEquals(4, concat.getItemCount());
        for (int position = 0; position < 4; position++) {
            // Each holder is made with the view type the joined adapter reports for that global
            // position, then bound at the same position.
            RecyclerView.ViewHolder holder = concat.onCreateViewHolder(parent, concat.getItemViewType(position));
            concat.onBindViewHolder(holder, position);
        }
        // Global positions 1 to 3 reach the data part as 0 to 2, because the header's offset of 1
        // is removed.
        assertEquals(List.of(0, 1, 2), data.bound);
        // Binding all four rows emitted the load-more trigger exactly once.
        assertEquals(1, triggers.size());

        data.count = 5;
        // The part announces two rows at its local position 3; with the header ahead of it, the
        // joined adapter must announce them at 3 + 1 = 4, count 2, recorded as "+4x2".
        data.notifyItemRangeInserted(3, 2);
        assertEquals(List.of("+4x2"), notified);
    }
}
