// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
// connect() succeeds unless the client has the Plus API and no Google account is signed in (standin.SignIn,
// "google"); then it fails with SIGN_IN_REQUIRED. The callbacks run on the main thread, after connect()
// has returned.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.plus.Plus;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.SignIn;

/**
 * connect() sets connecting and posts one task that clears it and notifies listeners, so repeat
 * calls before that task runs do nothing.
 */
public class GoogleApiClient {
    public interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    final Context context;
    final boolean signInNeeded;
    final List<ConnectionCallbacks> callbacks = new CopyOnWriteArrayList<>();
    final List<OnConnectionFailedListener> failedListeners = new CopyOnWriteArrayList<>();
    final Handler main = new Handler(Looper.getMainLooper());
    volatile boolean connected;
    volatile boolean connecting;

    GoogleApiClient(Builder builder) {
        context = builder.context;
        signInNeeded = builder.plus;
    }

    public Context getContext() {
        return context;
    }

    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        main.post(() -> {
            connecting = false;
            if (!signInNeeded || SignIn.current("google") != null) {
                connected = true;
                for (ConnectionCallbacks callback : callbacks) callback.onConnected(null);
            } else {
                ConnectionResult result = new ConnectionResult(ConnectionResult.SIGN_IN_REQUIRED);
                for (OnConnectionFailedListener listener : failedListeners) listener.onConnectionFailed(result);
            }
        });
    }

    public void disconnect() {
        connected = false;
        connecting = false;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Registering when already connected calls no onConnected here, unlike Play services, which
     * calls it at once.
     */
    public void registerConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.add(callback);
    }

    public void unregisterConnectionCallbacks(ConnectionCallbacks callback) {
        callbacks.remove(callback);
    }

    public void registerConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.add(listener);
    }

    public void unregisterConnectionFailedListener(OnConnectionFailedListener listener) {
        failedListeners.remove(listener);
    }

    public static class Builder {
        final Context context;
        boolean plus;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(Api<?> api) {
            plus |= api == Plus.API;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            return addApi(api);
        }

        /**
         * Ignores the scope, which Play services keeps for the sign-in request.
         */
        public Builder addScope(Scope scope) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
