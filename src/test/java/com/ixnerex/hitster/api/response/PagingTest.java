/*
 * Checks the paging rules of PagedCollection and the reversal of a comment page. hasMore and
 * nextPage are driven by the page number, page size and total set in the pagination meta.
 * Comments.reverseVector turns a newest-first page into an oldest-first LoadMoreVector whose
 * remaining count is the total minus the comments held.
 */
package com.ixnerex.hitster.api.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ixnerex.hitster.data.Comment;
import com.ixnerex.hitster.util.LoadMoreVector;

import java.util.Arrays;

import org.junit.Test;

public class PagingTest {

    /**
     * Builds an empty collection whose meta carries only the page, page size and total that the
     * assertions below vary.
     */
    static PagedCollection<String> page(int page, int perPage, int total) {
        PagedCollection<String> pages = new PagedCollection<>();
        pages.setMeta(new PaginationMeta());
        pages.getMeta().setPagination(new Pagination());
        pages.getMeta().getPagination().setPage(page);
        pages.getMeta().getPagination().setPerPage(perPage);
        pages.getMeta().getPagination().setTotal(total);
        return pages;
    }

    @Test
    public void morePagesFollowUntilThePagesHoldTheTotal() {
        // Page 1 of 20 covers 20 of 57 rows, so more follow and the next page is 2.
        assertTrue(page(1, 20, 57).hasMore());
        assertEquals(2, page(1, 20, 57).nextPage());
        assertTrue(page(2, 20, 57).hasMore());
        assertEquals(3, page(2, 20, 57).nextPage());
        // Three pages of 20 reach 60 rows, at least the total of 57; a total of exactly 60 ends
        // the paging too.
        assertFalse(page(3, 20, 57).hasMore());
        assertFalse(page(3, 20, 60).hasMore());
        // PlayerFragment's offline podcasts: one page holding all, so nothing more is asked for
        assertFalse(page(1, 4, 4).hasMore());
        // a list without pagination is one page
        assertFalse(new PagedCollection<String>().hasMore());
    }

    @Test
    public void commentsComeOldestFirstWithTheArticleTotal() {
        Comment newer = new Comment();
        newer.setId("2");
        Comment older = new Comment();
        older.setId("1");
        Comments comments = new Comments();
        comments.setComments(Arrays.asList(newer, older));
        comments.setMeta(new Pagination());
        comments.getMeta().setTotal(5);

        LoadMoreVector<Comment> vector = comments.reverseVector();

        assertEquals(Arrays.asList(older, newer), vector.getVector());
        // A total of 5 minus the 2 comments held leaves 3.
        assertEquals(3, vector.remaining());
    }
}
