package com.ixnerex.hitster.api.response;

import java.util.ArrayList;
import java.util.List;

import org.pcollections.PVector;
import org.pcollections.TreePVector;

import lombok.Data;

/**
 * A page of a list: {"list": [...], "meta": {"pagination": {"page", "per_page", "total"}}}. A page
 * without pagination has no next page.
 */
@Data
public class PagedCollection<T> implements IPagedCollection<T> {
    List<T> list = new ArrayList<>();
    PaginationMeta meta;

    public PVector<T> vector() {
        return TreePVector.from(list);
    }

    @Override
    public boolean hasMore() {
        return meta != null && meta.getPagination() != null && meta.getPagination().hasMore();
    }

    @Override
    public int nextPage() {
        return meta != null && meta.getPagination() != null ? meta.getPagination().nextPage() : 1;
    }
}
