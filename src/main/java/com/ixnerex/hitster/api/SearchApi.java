/*
 * Retrofit interface for search. One call returns a combined SearchResult for a query. There is
 * one more call for each kind (artists, albums, users, songs, radios and podcasts), and each
 * returns a SearchResponse of that kind. These per-kind calls page with a next_id cursor instead
 * of a page number.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.response.SearchResponse;
import com.ixnerex.hitster.data.MiniAlbum;
import com.ixnerex.hitster.data.MiniArtist;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.data.MiniUser;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.Radio;
import com.ixnerex.hitster.data.SearchResult;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface SearchApi {

    @GET("/v1/search")
    Observable<SearchResult> search(@Query("query") String query);

    /**
     * Retrofit leaves a null nextId out of the query string.
     */
    @GET("/v1/search/artist")
    Observable<SearchResponse<MiniArtist>> searchArtists(@Query("query") String query, @Query("next_id") String nextId);

    @GET("/v1/search/album")
    Observable<SearchResponse<MiniAlbum>> searchAlbums(@Query("query") String query, @Query("next_id") String nextId);

    @GET("/v1/search/user")
    Observable<SearchResponse<MiniUser>> searchUsers(@Query("query") String query, @Query("next_id") String nextId);

    @GET("/v1/search/song")
    Observable<SearchResponse<MiniSong>> searchSongs(@Query("query") String query, @Query("next_id") String nextId);

    @GET("/v1/search/radio")
    Observable<SearchResponse<Radio>> searchRadios(@Query("query") String query, @Query("next_id") String nextId);

    @GET("/v1/search/podcast")
    Observable<SearchResponse<Podcast>> searchPodcasts(@Query("query") String query, @Query("next_id") String nextId);
}
