package com.ixnerex.hitster.api.response;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * Search hits of one kind: {"search": [...], "next_id"}, next_id being the cursor of the next call.
 */
@Data
public class SearchResponse<T> {
    List<T> search = new ArrayList<>();
    String nextId;
}
