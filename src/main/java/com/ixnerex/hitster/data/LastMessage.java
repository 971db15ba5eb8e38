/*
 * Carries a message's id, text, dialog id, two timestamps, user and song, and can pass between
 * Android components as a Parcel or be Java-serialized. Lombok generates accessors, equality, an
 * all-fields constructor and an empty constructor. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor
@NoArgsConstructor
public class LastMessage implements Parcelable, HasId, Serializable {

    String id;
    String text;
    String dialogId;
    Date createdAt;
    Date updatedAt;
    MiniUser user;
    MiniSong song;

    public LastMessage(Parcel in) {
        id = in.readString();
        text = in.readString();
        dialogId = in.readString();
        // A stored -1 marks a null date, so a real date whose time is exactly -1 ms would also
        // come back as null.
        long tmpCreateAt = in.readLong();
        this.createdAt = tmpCreateAt == -1 ? null : new Date(tmpCreateAt);
        long tmpUpdateAt = in.readLong();
        this.updatedAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        user = in.readParcelable(MiniUser.class.getClassLoader());
        song = in.readParcelable(MiniSong.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(dialogId);
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1L);
        dest.writeLong(updatedAt != null ? updatedAt.getTime() : -1L);
        // Nested objects are written with flags 0, and the Parcel constructor reads each one back
        // with its own class loader.
        dest.writeParcelable(user, 0);
        dest.writeParcelable(song, 0);
    }

    public static final Creator<LastMessage> CREATOR = new Creator<LastMessage>() {
        @Override
        public LastMessage createFromParcel(Parcel in) {
            return new LastMessage(in);
        }

        @Override
        public LastMessage[] newArray(int size) {
            return new LastMessage[size];
        }
    };
}
