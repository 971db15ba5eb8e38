/*
 * Social network identifiers whose string form is the lowercase constant name.
 */
package com.ixnerex.hitster.data;

public enum SocialNetwork {


    VKONTAKTE,
    FACEBOOK,
    ODNOKLASSNIKI,
    LASTFM,
    TWITTER,
    GPLUS;

    @Override
    public String toString() {
        // For example, LASTFM prints as "lastfm" and GPLUS as "gplus".
        return this.name().toLowerCase();
    }
}
