/*
 * One message in a dialog, tying its text and timestamps to the sending user and an attached song.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;

@Data
public class DialogMessage implements HasId,Serializable {

    String id;
    String text;
    String dialogId;
    Date createdAt;
    Date updatedAt;
    MiniUser user;
    MiniSong song;

    @Override
    public String getId() {
        return id;
    }

}
