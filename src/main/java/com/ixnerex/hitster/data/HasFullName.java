/*
 * Contract for types exposing a first and a last name.
 */
package com.ixnerex.hitster.data;

public interface HasFullName {
    public String getFirstName();
    public String getLastName();

}
