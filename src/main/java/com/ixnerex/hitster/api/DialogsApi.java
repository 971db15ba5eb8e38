/*
 * Retrofit interface for dialogs. The unread count comes in a Wrapped envelope, dialogs are listed
 * by page number, messages of one dialog use a since_id cursor and a count, and a dialog is
 * created from a user_id query parameter.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.api.response.Wrapped;
import com.ixnerex.hitster.data.Dialog;
import com.ixnerex.hitster.data.DialogMessage;

import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface DialogsApi {

    @GET("/v1/dialogs/unread")
    Observable<Wrapped<Integer>> unreadCount();

    @GET("/v1/dialogs")
    public Observable<PagedCollection<Dialog>> dialogs(@Query("page") int page);

    @GET("/v1/dialogs/{id}/dialog_messages")
    public Observable<PagedCollection<DialogMessage>> getDialogMessages(@Path("id") String id, @Query("since_id") String sinceId, @Query("count") Integer count);

    @POST("/v1/dialogs")
    public Observable<Dialog> createDialog(@Query("user_id") String userId);
}
