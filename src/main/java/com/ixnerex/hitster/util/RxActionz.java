package com.ixnerex.hitster.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ixnerex.hitster.widgets.MultiStateView;
import com.ixnerex.hitster.widgets.MultiStateView.ContentState;
import com.meoyawn.effect.Effect;
import com.meoyawn.effect.Failure;
import com.meoyawn.effect.Loading;
import com.meoyawn.effect.Success;

import rx.functions.Action1;

/**
 * Actions that take the effects of RxObservables apart. Each is a plain Action1, given to
 * subscribe or doOnNext.
 */
public class RxActionz {

    /**
     * Loading goes to loading with its flag, a Failure to error and a Success to success. Any of
     * the three may be null, and its effects are then dropped.
     */
    public static <T> Action1<Effect<T>> effects(Action1<Boolean> loading, Action1<Throwable> error, Action1<? super T> success) {
        return effect -> {
            if (effect instanceof Loading) {
                if (loading != null) loading.call(Loading.effect(true).equals(effect));
            } else if (effect instanceof Failure) {
                if (error != null) error.call(Failure.get(effect));
            } else if (effect instanceof Success) {
                if (success != null) success.call((T) Success.get(effect));
            }
        };
    }

    public static <T> Action1<Effect<T>> effects(Action1<? super T> success) {
        return effects(null, null, success);
    }

    /**
     * Results only; loading is ignored.
     */
    public static <T> Action1<Effect<T>> subscribe(Action1<Throwable> error, Action1<? super T> success) {
        return effects(null, error, success);
    }

    public static <T> Action1<Effect<T>> refresh(SwipeRefreshLayout layout, Action1<Throwable> error, Action1<? super T> success) {
        return effects(layout::setRefreshing, error, success);
    }

    /**
     * A progress dialog with the message while loading; one dialog per returned action.
     */
    public static Action1<Boolean> progress(Context context, int messageRes) {
        ProgressDialog[] dialog = new ProgressDialog[1];
        return loading -> {
            if (loading) {
                if (dialog[0] == null || !dialog[0].isShowing())
                    dialog[0] = ProgressDialog.show(context, null, context.getString(messageRes), true, false);
            } else if (dialog[0] != null) {
                if (dialog[0].isShowing()) dialog[0].dismiss();
                dialog[0] = null;
            }
        };
    }

    /**
     * The view shows LOADING while loading, CONTENT with a result, and ERROR_NETWORK or
     * ERROR_GENERAL on a failure; the error stays when loading ends. A stream that ends with no
     * result leaves LOADING for CONTENT.
     */
    public static <T> Action1<Effect<T>> states(MultiStateView view, Action1<? super T> success) {
        return states(view, success, false);
    }

    /**
     * As states, but a failure shows CONTENT.
     */
    public static <T> Action1<Effect<T>> contentOnError(MultiStateView view, Action1<? super T> success) {
        return states(view, success, true);
    }

    static <T> Action1<Effect<T>> states(MultiStateView view, Action1<? super T> success, boolean contentOnError) {
        return effects(
                loading -> {
                    if (loading) view.setState(ContentState.LOADING);
                    else if (view.getState() == ContentState.LOADING) view.setState(ContentState.CONTENT);
                },
                error -> view.setState(contentOnError ? ContentState.CONTENT
                        : Errors.isNetworkError(error) ? ContentState.ERROR_NETWORK : ContentState.ERROR_GENERAL),
                value -> {
                    view.setState(ContentState.CONTENT);
                    success.call(value);
                });
    }
}
