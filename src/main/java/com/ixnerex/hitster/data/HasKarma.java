/*
 * Contract for types that report an integer karma score.
 */
package com.ixnerex.hitster.data;

public interface HasKarma {
    int getKarma();
}
