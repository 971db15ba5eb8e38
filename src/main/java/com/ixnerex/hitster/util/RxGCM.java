/*
 * Wraps GCM registration and unregistration as Observables. Each subscription runs the blocking
 * call on the subscribing thread and forwards any IOException to onError. register requests a
 * token for the sender id held in a string resource and emits that token.
 */
package com.ixnerex.hitster.util;

import android.content.Context;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.ixnerex.hitster.R;

import java.io.IOException;

import rx.Observable;
import rx.Subscriber;

public class RxGCM {

    public static Observable<String> register(Context context) {
        return Observable.create((Subscriber<? super String> subscriber) -> {
            try {
                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                String token = gcm.register(context.getString(R.string.gcm_sender_id));
                Subscriberz.just(subscriber, token);
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
    }

    public static Observable<Void> unregister(Context context) {
        return Observable.create(subscriber -> {
            try {
                GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(context);
                gcm.unregister();
                // The Void stream carries a single null through Subscriberz.just to mark success.
                Subscriberz.just(subscriber, null);
            } catch (IOException e) {
                subscriber.onError(e);
            }
        });
    }

}
