package com.ixnerex.hitster.api.response;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * A few items of a kind and how many there are in all: {"list": [...], "meta": {"count"}}.
 */
@Data
public class MetaCollection<T> {
    List<T> list = new ArrayList<>();
    CountMeta meta;
}
