/*
 * Two review target kinds whose string form is the lowercase constant name, so SONGS gives
 * "songs".
 */
package com.ixnerex.hitster.data;

public enum ReviewTarget {
    ALBUMS, SONGS;

    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
