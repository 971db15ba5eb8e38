/*
 * Carries a chat message made of a user token, a room number, text and a song number.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@RequiredArgsConstructor
public class ChatRoomWSMessage implements Serializable {
    @Getter
    @Setter
    String userToken;
    @Getter
    @Setter
    Integer chatRoomId;
    @Getter
    @Setter
    String text;
    @Getter
    @Setter
    Integer songId;
}
