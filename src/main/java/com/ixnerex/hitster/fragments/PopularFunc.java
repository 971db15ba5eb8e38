/*
 * Turns each Integer in an RxJava stream into the result of RadioApi.getPopular for that number,
 * using the api given to of.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.RadioApi;

import rx.functions.Func1;

final class PopularFunc implements Func1 {

    private final RadioApi api;

    private PopularFunc(RadioApi api) {
        this.api = api;
    }

    private static Func1 create(RadioApi api) {
        return new PopularFunc(api);
    }

    public static Func1 of(RadioApi api) {
        return new PopularFunc(api);
    }

    @Override
    public Object call(Object value) {
        // The result is returned unchanged; an input that is not an Integer throws
        // ClassCastException.
        return api.getPopular((Integer) value);
    }
}
