// Stand-in for rx-effects (com.meoyawn.effect), see Effect: turns Observables into streams of effects.
package com.meoyawn.effect;

import rx.Observable;
import rx.functions.Func1;

public final class EffectObservable {
    private EffectObservable() {}

    /**
     * Loading(true), then a Success for each value or one Failure for the error, then Loading(false).
     * The error never reaches onError: the stream completes after the Failure.
     */
    public static <T> Observable<Effect<T>> lift(Observable<T> observable) {
        return Observable.just(Loading.<T>effect(true))
            .concatWith(observable
                .map(Success::from)
                .onErrorReturn(Failure::<T>from))
            .concatWith(Observable.just(Loading.<T>effect(false)));
    }

    /**
     * For flatMap over a stream of effects: a Success runs {@code f} on its value and is replaced by
     * the lifted result; Loading and Failure pass on unchanged.
     */
    public static <T, R> Func1<Effect<T>, Observable<Effect<R>>> flatMap(Func1<? super T, ? extends Observable<? extends R>> f) {
        return effect -> {
            if (effect instanceof Success) {
                return lift(Observable.<R>defer(() -> f.call(Success.get(effect)).map(r -> (R) r)));
            }
            if (effect instanceof Failure) {
                return Observable.just(Failure.<R>from(Failure.get(effect)));
            }
            return Observable.just(Loading.<R>effect(Loading.get(effect)));
        };
    }
}
