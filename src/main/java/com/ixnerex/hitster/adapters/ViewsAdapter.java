/*
 * Keeps its views in a persistent vector; add, remove, setItem and setItems replace the vector and
 * send the matching RecyclerView notifications. onCreateViewHolder searches the current items for
 * the view whose identity hash equals the type, so a view must still be in the list when its
 * holder is created.
 */
package com.ixnerex.hitster.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.pcollections.PVector;
import org.pcollections.TreePVector;

/**
 * Shows views that are already built. Each view's type is its identity hash code, so
 * onCreateViewHolder can wrap exactly the view with that type.
 */
public class ViewsAdapter extends RecyclerView.Adapter {
    PVector<View> items;

    public ViewsAdapter(View... views) {
        setHasStableIds(true);
        items = TreePVector.from(Arrays.asList(views));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Here i is the view type, which getItemViewType sets to the view's identity hash code.
        for (final View view : items) {
            // Matching on the view itself means the holder wraps that exact instance and nothing
            // is inflated.
            if (System.identityHashCode(view) == i) {
                return new RecyclerView.ViewHolder(view) {
                };
            }
        }
        throw new IllegalStateException("No view for type " + i);
    }

    /**
     * Left empty because each holder already wraps its finished view, so there is nothing to bind.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return System.identityHashCode(items.get(position));
    }

    public void remove(View view) {
        // indexOf goes by equals, which for View is identity, so only this exact instance is
        // removed.
        int index = items.indexOf(view);
        if (index != -1) {
            items = items.minus(index);
            notifyItemRemoved(index);
        }
    }

    public void add(View view) {
        items = items.plus(view);
        notifyItemInserted(getItemCount() - 1);
    }

    @Override
    public long getItemId(int position) {
        View view = items.get(position);
        // The stable id is the view's own id as set by setId or its layout.
        return view.getId();
    }

    public void setItem(View view) {
        // Replaces every row with one view; from 3 rows this marks position 0 changed and removes
        // 2 at position 1.
        setItems(TreePVector.<View>empty().plus(view));
    }

    public void setItems(PVector<View> newItems) {
        final PVector<View> prev = items;
        items = newItems;
        int delta = Math.abs(newItems.size() - prev.size());
        int min = Math.min(newItems.size(), prev.size());
        // Example: 1 old and 3 new views mark position 0 changed and insert 2 at position 1.
        notifyItemRangeChanged(0, min);
        if (prev.size() > newItems.size()) {
            notifyItemRangeRemoved(min, delta);
        } else if (prev.size() < newItems.size()) {
            notifyItemRangeInserted(prev.size(), delta);
        }
    }

}
