/*
 * Keeps the play list as an immutable PVector plus a cursor, and makes every change by building a
 * new vector with with(). next() first tries to advance within the current podcast's episodes and
 * moves to the next item only when it cannot, wrapping at the end. release() sets the list to null
 * and the cursor to -1, after which current() returns null.
 */
package com.ixnerex.hitster.player;

import com.ixnerex.hitster.data.PlayerItem;

import org.pcollections.PVector;

public class PlayerQueue {
    private int position;
    private PVector<PlayerItem> items;

    /**
     * Replaces the item at the cursor. It needs init() to have run first.
     */
    public void current(PlayerItem current) {
        this.items = this.items.with(this.position, current);
    }
    public PlayerItem current() {
        return this.items != null? this.items.get(this.position) : null;
    }

    public PVector<PlayerItem> getItems() {
        return items;
    }

    public void next() {
        PlayerItem current = current();
        // Example: with 3 items at position 2 and no further episode, the position becomes 3 % 3 =
        // 0, wrapping to the first item.
        if (current==null||!current.isPodcast()||!current.getPodcast().nextEpisode()) {
            this.position++;
            if (this.items != null) {
                this.position %= this.items.size();
            }
        }
    }

    public void setFirst(){
        this.position=0;
    }

    public void init(PVector<PlayerItem> radios, int position) {
        // Any position outside [0, size) is rejected, so an empty list rejects every position.
        if(position < 0 || position >= radios.size()) {
            throw new RuntimeException();
        }

        this.items = radios;
        this.position = position;
    }

    public void release() {
        this.items = null;
        this.position = -1;
    }

    /**
     * indexOf matches by equals, so the first stored item equal to the argument is swapped for the
     * argument. Nothing happens if there is no match or no list.
     */
    public void replace(PlayerItem current) {
        if(this.items != null) {
            int i = this.items.indexOf(current);
            if(i != -1) {
                this.items = this.items.with(i, current);
            }
        }
    }
}
