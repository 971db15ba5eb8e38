package com.ixnerex.hitster.util;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import rx.Observable;
import rx.Subscriber;

/**
 * Rx wrappers of the Twitter SDK.
 */
public class RxTwitter {

    /**
     * Every session the button's logins open. A failed or cancelled login ends the stream with
     * onError. Subscribing replaces the button's callback.
     */
    public static Observable<TwitterSession> sessions(TwitterLoginButton button) {
        return Observable.create((Subscriber<? super TwitterSession> subscriber) ->
                button.setCallback(new Callback<TwitterSession>() {
                    @Override
                    public void success(Result<TwitterSession> result) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onNext(result.data);
                        }
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        if (!subscriber.isUnsubscribed()) {
                            subscriber.onError(exception);
                        }
                    }
                }));
    }
}
