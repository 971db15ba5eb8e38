/*
 * Retrofit interface for single lookups: an artist or an album by id, and a wrapped URL string for
 * an id whose first path segment comes from the UrlType value.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.response.Wrapped;
import com.ixnerex.hitster.data.Artist;
import com.ixnerex.hitster.data.HAlbum;
import com.ixnerex.hitster.data.UrlType;

import retrofit.http.GET;
import retrofit.http.Path;

import rx.Observable;

public interface HitsterApi {

    @GET("/v1/url/{type}/{id}")
    Observable<Wrapped<String>> url(@Path("type") UrlType type, @Path("id") String id);

    @GET("/v1/artists/{id}")
    Observable<Artist> getArtist(@Path("id") String id);

    @GET("/v1/albums/{id}")
    Observable<HAlbum> getAlbum(@Path("id") String id);
}
