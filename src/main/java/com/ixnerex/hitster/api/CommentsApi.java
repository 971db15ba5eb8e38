/*
 * Retrofit interface for comments on news items: listing the comments of one news entry with a
 * count and a start_id cursor, posting a comment, reporting one and voting on one. Each call
 * returns an Observable of the parsed response.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.request.PostComment;
import com.ixnerex.hitster.api.request.PostReport;
import com.ixnerex.hitster.api.response.Comments;
import com.ixnerex.hitster.api.response.WrappedResponse;
import com.ixnerex.hitster.data.Comment;
import com.ixnerex.hitster.data.Report;
import com.ixnerex.hitster.data.Vote;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface CommentsApi {
    @GET("/v1/news/{id}/comments")
    Observable<Comments> getComments(@Path("id") String id, @Query("count") int count, @Query("start_id") String startId);

    @POST("/v1/comments/{comment_id}/reports")
    Observable<WrappedResponse<Report>> report(@Path("comment_id") String id, @Body PostReport request);

    /**
     * The Vote enum is sent as a query parameter, so its string form becomes the vote_type value.
     */
    @POST("/v1/comments/{comment_id}/like")
    Observable<Comment> vote(@Path("comment_id") String id, @Query("vote_type") Vote vote);

    @POST("/v1/news/{news_id}/comments")
    Observable<Comment> postComment(@Path("news_id") String newsId, @Body PostComment request);

}
