/*
 * Turns each Integer in an RxJava stream into the result of RadioApi.getRecommended for that
 * number, using the api given to of.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.RadioApi;

import rx.functions.Func1;

final class RecommendedFunc implements Func1 {

    private final RadioApi api;

    private RecommendedFunc(RadioApi api) {
        this.api = api;
    }

    private static Func1 create(RadioApi api) {
        return new RecommendedFunc(api);
    }

    public static Func1 of(RadioApi api) {
        return new RecommendedFunc(api);
    }

    @Override
    public Object call(Object value) {
        // The result is returned unchanged; an input that is not an Integer throws
        // ClassCastException.
        return api.getRecommended((Integer) value);
    }
}
