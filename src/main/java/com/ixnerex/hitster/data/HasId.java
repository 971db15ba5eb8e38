/*
 * Contract for types that carry a string identifier.
 */
package com.ixnerex.hitster.data;

public interface HasId {
    String getId();
}
