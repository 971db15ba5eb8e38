/*
 * Retrofit interface with one call that fetches a page of chat room messages as an Observable,
 * selected by room id, a since_id cursor and a count.
 */
package com.ixnerex.hitster.api;

import com.ixnerex.hitster.api.response.PagedCollection;
import com.ixnerex.hitster.data.ChatRoomMessage;

import retrofit.http.GET;
import retrofit.http.Query;

import rx.Observable;

public interface ChatRoomApi {
    @GET("/v1/chat_room_messages")
    Observable<PagedCollection<ChatRoomMessage>> getChatRoomMessages(@Query("chat_room_id") String chatRoomId, @Query("since_id") String sinceId, @Query("count") Integer count);

}
