/*
 * Retrofit interface for reviews on several kinds of target. The first path segment comes from a
 * ReviewTarget. Reviews are listed by page or posted with a PostReview body, and single reviews
 * are voted on or deleted by id.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.request.PostReview;
import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.Review;
import com.ixnerex.hitster.data.ReviewTarget;
import com.ixnerex.hitster.data.Vote;

import retrofit.client.Response;
import retrofit.http.Body;
import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ReviewsApi {
    /**
     * encode = false puts the target's string form into the path without URL encoding, so
     * characters such as a slash stay as they are.
     */
    @GET("/v1/{target}/{id}/reviews")
    Observable<PagedCollection<Review>> getReviews(@Path(value = "target", encode = false) ReviewTarget target, @Path("id") String id, @Query("page") int page);

    @POST("/v1/{target}/{id}/reviews")
    Observable<Review> postReview(@Path(value = "target", encode = false) ReviewTarget target, @Path("id") String id, @Body PostReview request);

    /**
     * The Vote value becomes the vote_type query string, as it does for comment votes.
     */
    @POST("/v1/reviews/{id}/like")
    Observable<Review> postReviewVote(@Path("id") String id, @Query("vote_type") Vote vote);

    @DELETE("/v1/reviews/{id}")
    Observable<Response> deleteReview(@Path("id") String id);

}
