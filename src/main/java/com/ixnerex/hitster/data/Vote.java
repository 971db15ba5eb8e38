package com.ixnerex.hitster.data;

public enum Vote {
    UP, DOWN;

    /**
     * The lower-case name, as the vote_type query sends it.
     */
    @Override
    public String toString() {
        return name().toLowerCase();
    }
}
