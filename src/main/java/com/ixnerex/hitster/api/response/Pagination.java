package com.ixnerex.hitster.api.response;

import lombok.Data;

/**
 * Where a page stands: its 1-based number, the page size and the count of all items.
 */
@Data
public class Pagination {
    int page;
    int perPage;
    int total;

    /**
     * True while the pages up to this one hold fewer than all the items.
     */
    public boolean hasMore() {
        return page * perPage < total;
    }

    public int nextPage() {
        return page + 1;
    }
}
