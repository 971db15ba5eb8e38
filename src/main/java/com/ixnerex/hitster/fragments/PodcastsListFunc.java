/*
 * Turns each Integer in an RxJava stream into the result of PodcastsApi.listPodcasts for that
 * number, using the api passed to of.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.PodcastsApi;

import rx.functions.Func1;

final class PodcastsListFunc implements Func1 {

    private final PodcastsApi api;

    private PodcastsListFunc(PodcastsApi api) {
        this.api = api;
    }

    private static Func1 create(PodcastsApi api) {
        return new PodcastsListFunc(api);
    }

    public static Func1 of(PodcastsApi api) {
        return new PodcastsListFunc(api);
    }

    @Override
    public Object call(Object value) {
        // The result of listPodcasts is returned as is; an input that is not an Integer throws
        // ClassCastException.
        return api.listPodcasts((Integer) value);
    }
}
