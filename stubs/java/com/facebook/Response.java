// Stand-in for the Facebook Android SDK 3.x (com.facebook), whose service can't be had here: the members the
// app calls. A login completes with the account of standin.SignIn ("facebook", -Dhitster.facebook.account=...)
// and is a cancelled login when none is set.
package com.facebook;

public class Response {
    final FacebookRequestError error;

    Response(FacebookRequestError error) {
        this.error = error;
    }

    /** null when the request succeeded */
    public FacebookRequestError getError() {
        return error;
    }
}
