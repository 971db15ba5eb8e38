package com.ixnerex.hitster.util;

import rx.Subscriber;

public class Subscriberz {

    /**
     * Sends the value, null included, and completes, unless the subscriber has unsubscribed.
     */
    public static <T> void just(Subscriber<? super T> subscriber, T value) {
        if (subscriber.isUnsubscribed()) return;
        subscriber.onNext(value);
        subscriber.onCompleted();
    }

    /**
     * As just, but a null value becomes an error.
     */
    public static <T> void justOrError(Subscriber<? super T> subscriber, T value) {
        if (subscriber.isUnsubscribed()) return;
        if (value == null) subscriber.onError(new NullPointerException("no value"));
        else just(subscriber, value);
    }
}
