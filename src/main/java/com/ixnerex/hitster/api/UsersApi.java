/*
 * Retrofit interface for user accounts: profiles, notifications, following, scores, awards,
 * identity linking and push device tokens. Each call returns an Observable of the parsed body, or
 * of the raw Response where no body is parsed. Paging differs by endpoint: notifications and
 * awards use a page number, while followers and following use count and offset.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.request.DeviceTokenRequest;
import com.ixnerex.hitster.api.request.IdentityConnect;
import com.ixnerex.hitster.api.response.Awards;
import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.api.response.Wrapped;
import com.ixnerex.hitster.api.response.WrappedResponse;
import com.ixnerex.hitster.data.AwardProgress;
import com.ixnerex.hitster.data.DeviceTokenResponse;
import com.ixnerex.hitster.data.MiniUser;
import com.ixnerex.hitster.data.NotificationBase;
import com.ixnerex.hitster.data.Score;
import com.ixnerex.hitster.data.Scores;
import com.ixnerex.hitster.data.User;

import java.util.List;
import java.util.Map;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.Multipart;
import retrofit.http.POST;
import retrofit.http.PUT;
import retrofit.http.PartMap;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface UsersApi {

    @GET("/v1/users/{id}")
    Observable<User> getUser(@Path("id") String id);

    /**
     * The profile update is multipart. Each map entry becomes one part named by its key, so the
     * map decides which fields are sent.
     */
    @Multipart
    @PUT("/v1/users/{id}")
    Observable<User> updateProfile(@Path("id") String id, @PartMap Map<String, ?> fields);

    @GET("/v1/users/{id}/notifications")
    Observable<PagedCollection<NotificationBase>> getNotifications(@Path("id") String id, @Query("page") int page);

    /**
     * This overload has no user id in the path and calls a separate users/notifications route.
     */
    @GET("/v1/users/notifications")
    Observable<PagedCollection<NotificationBase>> getNotifications(@Query("page") int page);

    /**
     * Follow and unfollow both put the user's id in the path and return only the raw Response.
     */
    @POST("/v1/users/{id}/unfollow")
    Observable<Response> unfollow(@Path("id") String me);

    @POST("/v1/users/{id}/follow")
    Observable<Response> follow(@Path("id") String him);

    @GET("/v1/users/{id}/following")
    Observable<PagedCollection<MiniUser>> getFollowing(@Path("id") String id, @Query("count") int count, @Query("offset") int offset);

    @GET("/v1/users/{id}/followers")
    Observable<PagedCollection<MiniUser>> getFollowers(@Path("id") String id, @Query("count") int count, @Query("offset") int offset);

    @GET("/v1/users/{id}/scores")
    Observable<Scores> getScores(@Path("id") String id);

    /**
     * genreIds is a single string query value, so several genre ids have to be combined into this
     * one string.
     */
    @POST("/v1/users/{user_id}/scores")
    Observable<Wrapped<List<Score>>> createScore(@Path("user_id") String userId, @Query("genre_ids") String genreIds);

    @GET("/v1/users/{userId}/awards/{awardId}")
    Observable<AwardProgress> getAward(@Path("userId") String userId, @Path("awardId") String awardId);

    @GET("/v1/users/{userId}/awards")
    Observable<Awards> getAwards(@Path("userId") String userId, @Query("genre_id") String genre, @Query("page") int page);

    @POST("/v1/users/identities")
    Observable<WrappedResponse<User>> connect(@Body IdentityConnect request);

    /**
     * A device token is registered with a request body but removed by putting the regId in the
     * path.
     */
    @POST("/v1/device_tokens")
    Observable<DeviceTokenResponse> register(@Body DeviceTokenRequest regId);

    @DELETE("/v1/device_tokens/{regId}")
    Observable<Response> unregister(@Path("regId") String regId);
}
