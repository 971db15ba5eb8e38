package com.ixnerex.hitster.api.response;

import com.ixnerex.hitster.data.Comment;
import com.ixnerex.hitster.util.LoadMoreVector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.pcollections.TreePVector;

import lombok.Data;

/**
 * A chunk of an article's comments, newest first, with the article's comment count:
 * {"comments": [...], "meta": {"total"}}.
 */
@Data
public class Comments {
    List<Comment> comments = new ArrayList<>();
    Pagination meta;

    /**
     * The chunk oldest first, with the total (the chunk's size when the meta is missing).
     */
    public LoadMoreVector<Comment> reverseVector() {
        List<Comment> reversed = new ArrayList<>(comments);
        Collections.reverse(reversed);
        return new LoadMoreVector<>(TreePVector.from(reversed), meta != null ? meta.getTotal() : comments.size());
    }
}
