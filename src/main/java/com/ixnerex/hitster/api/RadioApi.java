/*
 * Retrofit interface for radios: one radio by id, plus recommended and popular radios page by
 * page, each returned as an Observable of the parsed response.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.Radio;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface RadioApi {
    @GET("/v1/radios/{id}")
    Observable<Radio> show(@Path("id") String id);

    @GET("/v1/radios/recommended")
    Observable<PagedCollection<Radio>> getRecommended(@Query("page") int page);

    @GET("/v1/radios/popular")
    Observable<PagedCollection<Radio>> getPopular(@Query("page") int page);
}
