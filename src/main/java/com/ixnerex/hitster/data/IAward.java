/*
 * Award contract: an identified item with title, description and photo.
 */
package com.ixnerex.hitster.data;

public interface IAward extends HasId {

    String getTitle();
    String getDescription();
    Photos getPhoto();

}
