/*
 * Holds one chat room message as a plain Lombok bean: its id, text, timestamps, author and
 * attached song, with equality over every field.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;
import java.util.Date;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class ChatRoomMessage implements HasId, Serializable {
    @Getter
    @Setter
    String id;
    @Getter
    @Setter
    String text;
    @Getter
    @Setter
    Date createdAt;
    @Getter
    @Setter
    Date updatedAt;
    @Getter
    @Setter
    MiniUser user;
    @Getter
    @Setter
    MiniSong song;
}
