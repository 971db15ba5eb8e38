// Stand-in for the Facebook Android SDK 3.x (com.facebook), whose service can't be had here: the members the
// app calls. A login completes with the account of standin.SignIn ("facebook", -Dhitster.facebook.account=...)
// and is a cancelled login when none is set.
package com.facebook;

public class FacebookRequestError {
    final String errorMessage;

    FacebookRequestError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override public String toString() {
        return "FacebookRequestError: " + errorMessage;
    }
}
