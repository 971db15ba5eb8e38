/*
 * Pairs the items loaded so far with the full item count, so offset, remaining and hasMore all
 * derive paging state from the vector's size.
 */
package com.ixnerex.hitster.util;

import org.pcollections.PVector;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.experimental.Accessors;

@Data
@AllArgsConstructor
@Accessors(chain = true)
public class LoadMoreVector<T> {

  PVector<T> vector;
  final int total;

  public int remaining() {
    return total - vector.size();
  }

  public int offset() {
    return vector.size();
  }

  public boolean hasMore() {
    return vector.size() < total;
  }

}
