// Stand-in for the Facebook Android SDK 3.x (com.facebook), whose service can't be had here: the members the
// app calls. A login completes with the account of standin.SignIn ("facebook", -Dhitster.facebook.account=...)
// and is a cancelled login when none is set.
package com.facebook;

public enum SessionState {
    CREATED, OPENING, OPENED, CLOSED_LOGIN_FAILED, CLOSED;

    public boolean isOpened() {
        return this == OPENED;
    }

    public boolean isClosed() {
        return this == CLOSED || this == CLOSED_LOGIN_FAILED;
    }
}
