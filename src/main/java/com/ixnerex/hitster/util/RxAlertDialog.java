/*
 * Wraps Android alert dialogs as RxJava Observables, so a dialog is built and shown only when
 * something subscribes, and each subscription gets its own dialog. The button or item the user
 * taps is handed to Subscriberz together with the subscriber. Unsubscribing dismisses the dialog.
 * The dialog is shown on the thread that subscribes, so that must be a thread Android allows for
 * UI work.
 */
package com.ixnerex.hitster.util;

import android.app.AlertDialog;
import android.content.Context;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RxAlertDialog {
    public static Observable<Void> alert(Context context, String message) {
        return Observable.create(subscriber -> {
            AlertDialog alertDialog = new AlertDialog.Builder(context)
                    .setMessage(message).setPositiveButton(android.R.string.ok,
                            (dialog, which) -> Subscriberz.just(subscriber, null))
                    .show();
            // Tying dismiss to the subscription closes the dialog when the subscriber
            // unsubscribes, so the dialog does not stay on screen after its result is no longer
            // wanted.
            subscriber.add(Subscriptions.create(alertDialog::dismiss));
        });
    }

    public static Observable<Void> alert(Context context, int messageId) {
        return alert(context, context.getString(messageId));
    }

    /**
     * confirm is a string resource id used as the positive button label. Cancel emits false and
     * the positive button emits true. No cancel listener is set, so closing the dialog another way
     * emits nothing from here.
     */
    public static Observable<Boolean> confirm(Context context, String message,
            int confirm) {
        return Observable.create(subscriber -> {
            AlertDialog alertDialog = new AlertDialog.Builder(context).setMessage(message)
                    .setNegativeButton(android.R.string.cancel,
                            (dialog, which) -> Subscriberz.just(subscriber, false))
                    .setPositiveButton(confirm,
                            (dialog, which) -> Subscriberz.just(subscriber, true))
                    .show();
            subscriber.add(Subscriptions.create(alertDialog::dismiss));
        });
    }

    /**
     * Emits the zero-based index of the tapped row in the string-array resource, so tapping the
     * third entry emits 2.
     */
    public static Observable<Integer> list(Context context, int arrayId) {
        return Observable.create(subscriber -> {
            AlertDialog alertDialog = new AlertDialog.Builder(context).setItems(arrayId,
                    (dialog, which) -> Subscriberz.just(subscriber, which)).show();
            subscriber.add(Subscriptions.create(alertDialog::dismiss));
        });
    }

    /**
     * Same as the resource version, but the rows come straight from items, and the emitted index
     * points into that array.
     */
    public static Observable<Integer> list(Context context, String[] items) {
        return Observable.create(subscriber -> {
            AlertDialog alertDialog = new AlertDialog.Builder(context).setItems(items,
                    (dialog, which) -> Subscriberz.just(subscriber, which)).show();
            subscriber.add(Subscriptions.create(alertDialog::dismiss));
        });
    }
}
