/*
 * Retrofit interface for the v2 podcast endpoints: favorites, podcasts, episodes and episode
 * reviews. Listing calls take a page number and return a PagedCollection. Create and update calls
 * for podcasts and episodes are multipart, sending name and description as parts plus a TypedFile
 * for the photo or episode file. A review is created from its mark, text and subject as query
 * parameters rather than a body. User podcasts are looked up by an int user id, while the other
 * ids are strings.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.Favorite;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.PodcastEpisode;
import com.ixnerex.hitster.data.PodcastReview;

import retrofit.client.Response;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.Part;
import retrofit.http.Path;
import retrofit.http.Query;
import retrofit.mime.TypedFile;

import rx.Observable;

public interface PodcastsApi {

    /**
     * Favorites are read by page. Adding and removing one below both identify it by the pair of
     * favorite_id and favorite_type.
     */
    @GET("/v2/favorites")
    Observable<PagedCollection<Favorite>> getFavorites(@Query("page") int page);

    @POST("/v2/favorites")
    Observable<Favorite> setFavorite(@Query("favorite_id") String id, @Query("favorite_type") String type);

    /**
     * Removal uses the same path and the same two query parameters as creation, with the DELETE
     * method, and yields only the raw Response with no parsed body.
     */
    @DELETE("/v2/favorites")
    Observable<Response> removeFavorite(@Query("favorite_id") String id, @Query("favorite_type") String type);

    /**
     * Lists podcasts page by page; a single podcast is fetched by its string id below.
     */
    @GET("/v2/podcasts")
    Observable<PagedCollection<Podcast>> listPodcasts(@Query("page") int page);

    @GET("/v2/podcasts/{id}")
    Observable<Podcast> getPodcast(@Path("id") String id);

    /**
     * Page and count are primitive ints, so every request sends both parameters; a value cannot be
     * left out.
     */
    @GET("/v2/podcast_episodes/{episode_id}/reviews")
    Observable<PagedCollection<PodcastReview>> listEpisodeReviews(@Path("episode_id") String episodeId, @Query("page") int page, @Query("count") int count);

    // da introducam rating podcast episode
    // u formi
    // review: {
    //    subject: string
    //    mark: int
    //    text: string
    // }
    @POST("/v2/podcast_episodes/{episode_id}/reviews")
    Observable<PodcastReview> createEpisodeReview(@Path("episode_id") String episodeId, @Query("review[mark]") int markValue, @Query("review[text]") String reviewText, @Query("review[subject]") String reviewTitle);

    //toj za listati podcast episode
    @GET("/v2/podcasts/{podcast_id}/podcast_episodes")
    Observable<PagedCollection<PodcastEpisode>> listPodcastEpisodes(@Path("podcast_id") String podcastId, @Query("page") int page);

    //a toj za listat user podcast
    @GET("/v2/users/{user_id}/podcasts")
    Observable<PagedCollection<Podcast>> listUserPodcasts(@Path("user_id") int userId, @Query("page") int page, @Query("count") int count);

    //za brisat normalno
    @DELETE("/v2/podcasts/{id}")
    Observable<Response> deletePodcast(@Path("id") String podcastId);

    //request ovak ide name, description, photo
    @Multipart
    @PUT("/v2/podcasts")
    Observable<Podcast> updatePodcast(@Part("name") String name, @Part("description") String description, @Part("photo") TypedFile photo);

    //name, description, file
    @Multipart
    @PUT("/v2/podcasts/{podcast_id}/podcast_episodes")
    Observable<Podcast> updatePodcastEpisode(@Path("podcast_id") String podcast_id, @Part("name") String name, @Part("description") String description, @Part("file") TypedFile podcast);

    //name, description, photo
    @Multipart
    @POST("/v2/podcasts")
    Observable<Podcast> createPodcast(@Part("name") String name, @Part("description") String description, @Part("photo") TypedFile photo);


    //name, description, file (podcast upload)
    @Multipart
    @POST("/v2/podcasts/{podcast_id}/podcast_episodes")
    Observable<Podcast> createPodcastEpisode(@Path("podcast_id") String podcast_id, @Part("name") String name, @Part("description") String description, @Part("file") TypedFile podcast);
}
