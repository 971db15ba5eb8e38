/*
 * Retrofit interface that pages through the top-charts list as MiniSong entries and fetches one
 * full Song by id.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.Song;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface SongsApi {

    @GET("/v1/songs/top_charts")
    Observable<PagedCollection<MiniSong>> topChartsPage(@Query("page") int page);

    @GET("/v1/songs/{id}")
    Observable<Song> getSong(@Path("id") String id);
}
