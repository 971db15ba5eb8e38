package com.ixnerex.hitster.util;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Rx wrappers of Google Play services calls.
 */
public class RxGoogle {

    /**
     * Connects the client unless it is connected or connecting, and emits the outcome of that
     * connection once: a SUCCESS result, or the failure with its resolution. The callbacks are
     * removed on unsubscribe.
     */
    public static Observable<ConnectionResult> connections(GoogleApiClient client) {
        return Observable.create((Subscriber<? super ConnectionResult> subscriber) -> {
            if (client.isConnected()) {
                subscriber.onNext(new ConnectionResult(ConnectionResult.SUCCESS));
                subscriber.onCompleted();
                return;
            }
            final GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
                @Override
                public void onConnected(Bundle bundle) {
                    subscriber.onNext(new ConnectionResult(ConnectionResult.SUCCESS));
                    subscriber.onCompleted();
                }

                @Override
                public void onConnectionSuspended(int cause) {
                }
            };
            final GoogleApiClient.OnConnectionFailedListener failed = result -> {
                subscriber.onNext(result);
                subscriber.onCompleted();
            };
            client.registerConnectionCallbacks(callbacks);
            client.registerConnectionFailedListener(failed);
            subscriber.add(Subscriptions.create(() -> {
                client.unregisterConnectionCallbacks(callbacks);
                client.unregisterConnectionFailedListener(failed);
            }));
            if (!client.isConnecting()) {
                client.connect();
            }
        }).take(1);
    }

    /**
     * Whether the client could connect.
     */
    public static Observable<Boolean> connectionsSimple(GoogleApiClient client) {
        return connections(client).map(ConnectionResult::isSuccess);
    }

    /**
     * The device's last known location, through a client of its own that is disconnected
     * afterwards. Completes without a value when there is none.
     */
    public static Observable<Location> lastLocation(Context context) {
        return Observable.defer(() -> {
            final GoogleApiClient client = new GoogleApiClient.Builder(context)
                    .addApi(LocationServices.API)
                    .build();
            return connectionsSimple(client)
                    .filter(connected -> connected)
                    .map(connected -> LocationServices.FusedLocationApi.getLastLocation(client))
                    .filter(location -> location != null)
                    .finallyDo(client::disconnect)
                    .doOnUnsubscribe(client::disconnect);
        });
    }
}
