// Stand-in for Google Play services (com.google.android.gms), which can't be had here (no on-device
// Play services app, no Google servers): the members the app calls, doing their work on this device.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

/** A result that is already there; the callback gets it on the main thread unless cancelled first. */
public class PendingResult<R> {
    final R result;
    volatile boolean cancelled;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<R> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!cancelled) callback.onResult(result);
        });
    }

    public void cancel() {
        cancelled = true;
    }
}
