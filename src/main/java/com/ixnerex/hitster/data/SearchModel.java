/*
 * Search categories, each tied to an Android string resource for its title; toString gives the
 * lowercase constant name, so RADIO gives "radio".
 */
package com.ixnerex.hitster.data;

import com.ixnerex.hitster.R;

public enum SearchModel {

    ALBUM(R.string.all_albums),
    RADIO(R.string.all_radiostations),
    PODCAST(R.string.all_podcasts),
    USER(R.string.all_users),
    ARTIST(R.string.all_artists),
    SONG(R.string.all_songs);

    /**
     * Holds a resource id, not text; a Context is needed to turn it into a string.
     */
    final int title;

    SearchModel(int title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return name().toLowerCase();
    }

    public int getTitle() {
        return title;
    }
}
