package com.ixnerex.hitster.data;

/**
 * Which list of people UserListFragment shows.
 */
public enum UserList {
    FOLLOWERS, FOLLOWING
}
