/*
 * Summarizes one conversation: its id, last update time, unread flag, last message and a user. It
 * can be passed as a Parcel or serialized. The Parcel constructor reads fields in the order
 * writeToParcel writes them, and a stored -1 time restores a null date.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
@AllArgsConstructor
@NoArgsConstructor
public class Dialog implements  Parcelable,HasId,Serializable {
    @Getter
    @Setter
    String id;
    @Getter
    @Setter
    Date updatedAt;
    @Getter
    @Setter
    boolean unread;
    @Getter
    @Setter
    LastMessage lastMessage;
    @Getter
    @Setter
    MiniUser user;

    public Dialog(Parcel in) {
        this.id = in.readString();
        long tmpUpdateAt = in.readLong();
        this.updatedAt = tmpUpdateAt == -1 ? null : new Date(tmpUpdateAt);
        // Any stored int other than 1 reads as unread being false.
        this.unread = in.readInt() == 1;
        this.lastMessage = in.readParcelable(LastMessage.class.getClassLoader());
        this.user = in.readParcelable(MiniUser.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        // -1 stands for a missing date
        dest.writeLong(this.updatedAt != null ? this.updatedAt.getTime() : -1);
        // The boolean is stored as an int, 1 for true and 0 for false, which matches the check in
        // the constructor.
        dest.writeInt(this.unread ? 1 : 0);
        dest.writeParcelable(this.lastMessage, 0);
        dest.writeParcelable(this.user, 0);
    }

    public static final Creator<Dialog> CREATOR = new Creator<Dialog>() {
        @Override
        public Dialog createFromParcel(Parcel source) {return new Dialog(source);}

        @Override
        public Dialog[] newArray(int size) {return new Dialog[size];}
    };
}
