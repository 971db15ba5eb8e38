/*
 * Retrofit interface that fetches the full genre list in a Wrapped envelope and the radios of one
 * genre as a paged collection, both as Observables.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.api.response.Wrapped;
import com.ixnerex.hitster.data.Genre;
import com.ixnerex.hitster.data.Radio;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface GenresApi {
    @GET("/v1/genres")
    Observable<Wrapped<List<Genre>>> genres();

    @GET("/v1/genres/{id}/radios")
    Observable<PagedCollection<Radio>> radios(@Path("id") String id);
}
