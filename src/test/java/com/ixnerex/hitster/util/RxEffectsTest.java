/*
 * Checks the three loading wrappers of RxObservables by logging, as strings, what
 * RxActionz.effects passes to its loading, error and value callbacks. The tests compare where the
 * spinner switches fall relative to the result or error.
 */
package com.ixnerex.hitster.util;

import static org.junit.Assert.assertEquals;

import com.meoyawn.effect.Effect;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import rx.Observable;

/**
 * The effect stream that the screens' single-action subscribers rely on: loading on, the result,
 * loading off, and never onError.
 */
@RunWith(RobolectricTestRunner.class)
public class RxEffectsTest {

    /**
     * The log is read as soon as subscribe returns, so this only sees everything when the source
     * emits synchronously; timed sources must go through settled first.
     */
    static List<String> run(Observable<Effect<String>> effects) {
        List<String> got = new ArrayList<>();
        effects.subscribe(RxActionz.effects(
                loading -> got.add("loading " + loading),
                error -> got.add("error " + error.getMessage()),
                value -> got.add("value " + value)));
        return got;
    }

    @Test
    public void loadingWrapsTheResultAndTurnsErrorsIntoItems() {
        assertEquals(List.of("loading true", "value a", "loading false"),
                run(RxObservables.loading(Observable.just("a"))));
        assertEquals(List.of("loading true", "error boom", "loading false"),
                run(RxObservables.loading(Observable.<String>error(new RuntimeException("boom")))));
    }

    @Test
    public void loadingFirstEndsLoadingBeforeTheResult() {
        // loadingFirst turns the spinner off before handing on the outcome, and an empty source
        // still gives the on and off pair with no value.
        assertEquals(List.of("loading true", "loading false", "value a"),
                run(RxObservables.loadingFirst(Observable.just("a"))));
        assertEquals(List.of("loading true", "loading false", "error boom"),
                run(RxObservables.loadingFirst(Observable.<String>error(new RuntimeException("boom")))));
        assertEquals(List.of("loading true", "loading false"),
                run(RxObservables.loadingFirst(Observable.<String>empty())));
    }

    @Test
    public void loadingDelayShowsTheSpinnerOnlyForASlowAnswer() {
        // An answer that arrives at once comes inside DELAY_MS, so no loading effect is emitted at
        // all.
        assertEquals(List.of("value a"), run(settled(RxObservables.loadingDelay(Observable.just("a")))));
        // Three times DELAY_MS makes the answer late enough for the spinner to be switched on
        // first.
        Observable<String> slow = Observable.just("a").delay(RxObservables.DELAY_MS * 3, TimeUnit.MILLISECONDS);
        assertEquals(List.of("loading true", "value a", "loading false"),
                run(settled(RxObservables.loadingDelay(slow))));
    }

    /**
     * Blocks until the timed stream completes, then replays its items synchronously so that run's
     * log is complete when it returns.
     */
    static <T> Observable<T> settled(Observable<T> timed) {
        return Observable.from(timed.toList().toBlocking().single());
    }
}
