/*
 * The meta of a MetaCollection: how many items of that kind exist in all.
 */
package com.ixnerex.hitster.api.response;

import lombok.Data;

@Data
public class CountMeta {
    int count;
}
