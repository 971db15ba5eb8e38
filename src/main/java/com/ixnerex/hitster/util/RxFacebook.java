/*
 * Wraps the Facebook "me" request in an RxJava Observable. Each subscription runs the request
 * synchronously with executeAndWait on the subscribing thread. The callback then signals either an
 * FBException carrying the request error, or the returned user through Subscriberz.just.
 */
package com.ixnerex.hitster.util;

import com.facebook.FacebookRequestError;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;

import rx.Observable;
import rx.Subscriber;

public class RxFacebook {
    public static Observable<GraphUser> me(Session session) {
        return Observable.create((Subscriber<? super GraphUser> subscriber) ->
                Request.newMeRequest(session, (user, response) -> {
                    FacebookRequestError error = response.getError();
                    if(error != null)
                        subscriber.onError(new FBException(error));
                    else
                        Subscriberz.just(subscriber, user);
                }).executeAndWait()
        );
    }

    /**
     * A checked exception that lets a Facebook request error travel through onError, where a
     * subscriber can read it back with getError.
     */
    public static class FBException extends Exception {
        FacebookRequestError error;

        public FBException(FacebookRequestError error) {
            this.error = error;
        }

        public FacebookRequestError getError() {
            return error;
        }
    }
}
