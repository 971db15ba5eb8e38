// Stand-in for the Facebook Android SDK 3.x (com.facebook), whose service can't be had here: the members the
// app calls. A login completes with the account of standin.SignIn ("facebook", -Dhitster.facebook.account=...)
// and is a cancelled login when none is set.
// The "me" request answers with the session's account.
package com.facebook;

import com.facebook.model.GraphUser;

public class Request {
    public interface GraphUserCallback {
        void onCompleted(GraphUser user, Response response);
    }

    final Session session;
    final GraphUserCallback callback;

    Request(Session session, GraphUserCallback callback) {
        this.session = session;
        this.callback = callback;
    }

    public static Request newMeRequest(Session session, GraphUserCallback callback) {
        return new Request(session, callback);
    }

    public Response executeAndWait() {
        boolean open = session != null && session.isOpened() && session.account() != null;
        Response response = new Response(open ? null : new FacebookRequestError("An active access token must be used to query information about the current user."));
        callback.onCompleted(open ? new GraphUser(session.account()) : null, response);
        return response;
    }
}
