package com.ixnerex.hitster.util;

import com.meoyawn.effect.Effect;
import com.meoyawn.effect.EffectObservable;
import com.meoyawn.effect.Loading;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;

/**
 * Turns a request into a stream of effects that never calls onError, so subscribers need only
 * an RxActionz action. Threading is left to the callers.
 */
public class RxObservables {

    /** How long loadingDelay waits before it reports loading. */
    static final long DELAY_MS = 300;

    /**
     * Loading(true), then a Success for each value or one Failure, then Loading(false).
     */
    public static <T> Observable<Effect<T>> loading(Observable<T> source) {
        return EffectObservable.lift(source);
    }

    /**
     * As loading, but Loading(false) comes before the result, so a progress dialog is gone before
     * the result's handler shows a screen or an alert.
     */
    public static <T> Observable<Effect<T>> loadingFirst(Observable<T> source) {
        return Observable.defer(() -> {
            AtomicBoolean stopped = new AtomicBoolean();
            Effect<T> stop = Loading.effect(false);
            return loading(source)
                    .filter(e -> !stop.equals(e))
                    .concatMap(e -> e instanceof Loading || stopped.getAndSet(true)
                            ? Observable.just(e) : Observable.just(stop, e))
                    .concatWith(Observable.defer(() -> stopped.get()
                            ? Observable.<Effect<T>>empty() : Observable.just(stop)));
        });
    }

    /**
     * As loading, but Loading(true) is sent only when no result has come within DELAY_MS, so a
     * quick (for example cached) answer shows no spinner; Loading(false) follows only a sent
     * Loading(true).
     */
    public static <T> Observable<Effect<T>> loadingDelay(Observable<T> source) {
        return Observable.defer(() -> {
            AtomicBoolean shown = new AtomicBoolean();
            return loading(source)
                    .filter(e -> !(e instanceof Loading))
                    .publish(results -> Observable.merge(
                            Observable.timer(DELAY_MS, TimeUnit.MILLISECONDS)
                                    .map(x -> Loading.<T>effect(true))
                                    .doOnNext(x -> shown.set(true))
                                    .takeUntil(results),
                            results))
                    .concatWith(Observable.defer(() -> shown.get()
                            ? Observable.just(Loading.<T>effect(false)) : Observable.<Effect<T>>empty()));
        });
    }
}
