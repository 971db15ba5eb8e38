package com.ixnerex.hitster.util;

import com.ixnerex.hitster.data.HasId;

import java.util.Collection;

/**
 * Adapter that takes further batches of items, each of which has an id.
 */
public interface ILoadMoreAdapter<T extends HasId> {
    /**
     * Add collection to the adapter
     */
    int add(Collection<T> items);
}
