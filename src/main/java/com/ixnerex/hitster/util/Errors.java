/*
 * Error helpers for RxJava subscribers: network-error detection, a factory for
 * UnsupportedOperationException, and Action1 handlers that log a Throwable and may also show it in
 * an alert dialog. showDialog prefers messages from API errors found in the Throwable, falls back
 * to a generic string, and shows the generic string if building the message itself throws.
 */
package com.ixnerex.hitster.util;

import android.content.Context;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.ApiError;
import com.ixnerex.hitster.data.WrappedErrors;

import java.net.UnknownHostException;
import java.util.List;

import retrofit.RetrofitError;

import rx.functions.Action1;
import rx.functions.Func1;

import timber.log.Timber;

public class Errors {

    /**
     * True for Retrofit errors flagged as network failures and for unresolved hosts; any other
     * Throwable, and null, gives false.
     */
    public static boolean isNetworkError(Throwable throwable) {
        return (throwable instanceof RetrofitError && ((RetrofitError) throwable).isNetworkError())
                || (throwable instanceof UnknownHostException);
    }

    /**
     * Returns the exception instead of throwing it, so callers write throw Errors.unsupported().
     */
    public static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException();
    }

    public static Action1<Throwable> showDialog(final Context context) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable, "");
                try {
                    String message = context.getString(R.string.something_went_wrong);
                    // A null result means no API errors were found, and the generic message is
                    // kept.
                    List<ApiError> errors = WrappedErrors.maybeFrom(throwable);
                    if (errors != null) {
                        // Messages are joined with no separator: "Name taken" and "Email invalid"
                        // become "Name takenEmail invalid"; an empty list yields an empty message.
                        message = "";
                        for (String error : Lists.map(errors, new Func1<ApiError, String>() {
                            @Override
                            public String call(ApiError apiError) {
                                return apiError.getMessage();
                            }
                        })) {
                            message += error;
                        }
                    }
                    // subscribe() with no arguments is what makes the alert appear.
                    RxAlertDialog.alert(context, message).subscribe();
                } catch (Exception e) {
                    // Any exception while building the message or showing the first alert leads to
                    // a generic alert, and that second exception is logged after it.
                    RxAlertDialog.alert(context, context.getString(R.string.something_went_wrong)).subscribe();
                    Timber.e(e, "");
                }
            }
        };
    }

    /**
     * Only logs the Throwable; nothing is shown to the user.
     */
    public static Action1<Throwable> log() {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                Timber.e(throwable, "");
            }
        };
    }
}
