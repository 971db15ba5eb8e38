/*
 * Contract for identifiable items that name their URL kind and produce share text.
 */
package com.ixnerex.hitster.data;

public interface Sharable extends HasId {

    UrlType urlType();

    String share();

}
