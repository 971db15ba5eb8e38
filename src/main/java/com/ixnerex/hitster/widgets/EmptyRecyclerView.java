/*
 * Switches between the list and an empty view whenever its adapter's item count may have changed,
 * through an observer registered on the current adapter.
 */
package com.ixnerex.hitster.widgets;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * A RecyclerView that shows an empty view instead of itself while its adapter has no items. The
 * empty view applies only once an adapter is set.
 */
public class EmptyRecyclerView extends RecyclerView {
    View emptyView;

    /**
     * Only changes that can alter the item count are observed; item changes and moves keep the
     * count.
     */
    final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() {
            update();
        }

        @Override public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EmptyRecyclerView(Context context) {
        super(context);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        Adapter old = getAdapter();
        // The observer leaves the old adapter first, so that adapter's later changes no longer
        // switch the views.
        if (old != null) old.unregisterAdapterDataObserver(observer);
        super.setAdapter(adapter);
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        update();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        update();
    }

    void update() {
        Adapter adapter = getAdapter();
        // Nothing is switched until both the empty view and an adapter are set, so the two setters
        // may be called in either order.
        if (emptyView == null || adapter == null) return;
        boolean empty = adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? VISIBLE : GONE);
        // Exactly one of the list and the empty view is VISIBLE afterwards.
        setVisibility(empty ? GONE : VISIBLE);
    }
}
