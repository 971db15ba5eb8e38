/*
 * The meta of a PagedCollection; a null pagination means there is no next page.
 */
package com.ixnerex.hitster.api.response;

import lombok.Data;

@Data
public class PaginationMeta {
    Pagination pagination;
}
