package com.ixnerex.hitster.util;

import android.content.Context;

import com.ixnerex.hitster.R;

import de.umass.lastfm.Authenticator;
import de.umass.lastfm.Caller;
import de.umass.lastfm.Result;
import de.umass.lastfm.Session;
import de.umass.lastfm.User;

import rx.Observable;

/**
 * Last.fm calls as Observables, with the app's API key and secret. The calls block: callers
 * subscribe on a background scheduler. A call Last.fm refuses fails with a ResultException.
 */
public class RxLastFm {
    final Caller caller;
    final String key;
    final String secret;

    public RxLastFm(Context context, Caller caller) {
        this.caller = caller;
        key = context.getString(R.string.lastfm_key);
        secret = context.getString(R.string.lastfm_secret);
    }

    /**
     * A mobile session for the user's name and password.
     */
    public Observable<Session> auth(String user, String password) {
        return Observable.defer(() -> checked(Authenticator.getMobileSession(user, password, key, secret)));
    }

    /**
     * The profile of the session's user.
     */
    public Observable<User> getInfo(Session session) {
        return Observable.defer(() -> checked(User.getInfo(session)));
    }

    <T> Observable<T> checked(T value) {
        Result result = caller.getLastResult();
        if (value == null || (result != null && !result.isSuccessful()))
            return Observable.error(new ResultException(result));
        return Observable.just(value);
    }

    public static class ResultException extends Exception {
        final Result result;

        public ResultException(Result result) {
            super(result != null ? result.getErrorMessage() : "no result");
            this.result = result;
        }

        public Result getResult() {
            return result;
        }
    }
}
