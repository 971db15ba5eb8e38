/*
 * Combines several RecyclerView adapters into one list, each part's rows following the previous
 * part's. Positions are mapped by walking the parts in order and subtracting each part's count.
 * Global view types are indexes into a growing table of (part, local type) pairs, which
 * onCreateViewHolder and onViewRecycled read back. While attached to a RecyclerView, each part has
 * a data observer that shifts its notifications by the part's current offset. Binding the last row
 * emits on loadMoreTrigger.
 */
package com.ixnerex.hitster.adapters;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Shows several adapters one after another. Each part binds with its own local positions and
 * view types, and its notify calls are passed on at its offset in the combined list.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class ConcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // The order of this list fixes every part's offset.
    final List<RecyclerView.Adapter> parts = new ArrayList<>();
    /** A global view type is an index here: the part and the part's own view type. */
    final List<Pair<RecyclerView.Adapter, Integer>> types = new ArrayList<>();
    // Keyed by identity. It holds the observer registered on each part so that the last detach can
    // unregister it, and it stays empty while detached.
    final Map<RecyclerView.Adapter, RecyclerView.AdapterDataObserver> observers = new IdentityHashMap<>();
    // A PublishSubject passes on only the events that come after a subscriber subscribes.
    final PublishSubject<Object> loadMoreTrigger = PublishSubject.create();
    // The count of RecyclerViews this adapter is attached to; parts are observed only while it is
    // above 0.
    int attached;

    // Parts given here get no observer until the first onAttachedToRecyclerView.
    public ConcatAdapter(RecyclerView.Adapter... parts) {
        this.parts.addAll(Arrays.asList(parts));
    }

    public void add(RecyclerView.Adapter part) {
        // Taken before the add, so it is the new part's first global position. For parts of 3 and
        // 4 rows, a new 2-row part is inserted at 7 with count 2.
        int start = getItemCount();
        parts.add(part);
        if (attached > 0) observe(part);
        notifyItemRangeInserted(start, part.getItemCount());
    }

    public void addFirst(RecyclerView.Adapter part) {
        // The new rows take positions 0 to count-1, and every other row shifts down by that count.
        parts.add(0, part);
        if (attached > 0) observe(part);
        notifyItemRangeInserted(0, part.getItemCount());
    }

    public RecyclerView.Adapter get(int index) {
        return parts.get(index);
    }

    /**
     * Fires each time the last row of the combined list is bound.
     */
    public Observable<?> getLoadMoreTrigger() {
        return loadMoreTrigger;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter part : parts) count += part.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // For counts 3 and 4, position 5 passes the first part as 2 and lands on row 2 of the
        // second part. Found pairs are reused and new ones are appended, so the table only grows
        // and earlier indexes stay valid.
        for (RecyclerView.Adapter part : parts) {
            int count = part.getItemCount();
            if (position < count) {
                Pair<RecyclerView.Adapter, Integer> type = Pair.create(part, part.getItemViewType(position));
                for (int i = 0; i < types.size(); i++)
                    if (types.get(i).first == part && types.get(i).second.equals(type.second)) return i;
                types.add(type);
                return types.size() - 1;
            }
            position -= count;
        }
        // The message holds the position minus the total row count, not the requested position.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType must be an index returned by getItemViewType.
        Pair<RecyclerView.Adapter, Integer> type = types.get(viewType);
        return type.first.onCreateViewHolder(parent, type.second);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Uses the same walk as getItemViewType; a position past the end binds nothing.
        int local = position;
        for (RecyclerView.Adapter part : parts) {
            if (local < part.getItemCount()) {
                part.onBindViewHolder(holder, local);
                break;
            }
            local -= part.getItemCount();
        }
        // Fires again on every rebind of the last row.
        if (position == getItemCount() - 1) loadMoreTrigger.onNext(null);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int type = holder.getItemViewType();
        // The range check skips holders whose type is not in the table.
        if (type >= 0 && type < types.size()) types.get(type).first.onViewRecycled(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Only the first attach registers observers; later ones only count.
        if (attached++ == 0) for (RecyclerView.Adapter part : parts) observe(part);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // Clearing the map lets the next first attach register fresh observers.
        if (--attached == 0) {
            for (Map.Entry<RecyclerView.Adapter, RecyclerView.AdapterDataObserver> e : observers.entrySet())
                e.getKey().unregisterAdapterDataObserver(e.getValue());
            observers.clear();
        }
    }

    // Compares by identity and returns -1 for a part not in the list.
    int offset(RecyclerView.Adapter part) {
        int offset = 0;
        for (RecyclerView.Adapter p : parts) {
            if (p == part) return offset;
            offset += p.getItemCount();
        }
        return -1;
    }

    void observe(RecyclerView.Adapter part) {
        if (observers.containsKey(part)) return;
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() {
                // A whole-part change is passed on as a whole-list change.
                notifyDataSetChanged();
            }

            @Override public void onItemRangeChanged(int start, int count) {
                // The offset is computed when the notification arrives, so size changes in earlier
                // parts are already counted.
                notifyItemRangeChanged(offset(part) + start, count);
            }

            @Override public void onItemRangeInserted(int start, int count) {
                notifyItemRangeInserted(offset(part) + start, count);
            }

            @Override public void onItemRangeRemoved(int start, int count) {
                notifyItemRangeRemoved(offset(part) + start, count);
            }

            @Override public void onItemRangeMoved(int from, int to, int count) {
                int offset = offset(part);
                for (int i = 0; i < count; i++) notifyItemMoved(offset + from + i, offset + to + i);
            }
        };
        observers.put(part, observer);
        part.registerAdapterDataObserver(observer);
    }
}
