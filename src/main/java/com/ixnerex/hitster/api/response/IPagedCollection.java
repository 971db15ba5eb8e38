package com.ixnerex.hitster.api.response;

import java.util.List;

/**
 * One page of a list, and where the next one is.
 */
public interface IPagedCollection<T> {
    List<T> getList();

    boolean hasMore();

    int nextPage();
}
