/*
 * Holds one comment with its author, recipient, creation time, a vote value and a karma count. It
 * can be passed as a Parcel or serialized.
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

@Getter
@Setter
@ToString
@EqualsAndHashCode(of = "id")
@AllArgsConstructor
@NoArgsConstructor
public class Comment implements Parcelable,HasId,HasKarma,Serializable {
    String id;
    String text;
    Date createdAt;
    Vote liked;
    int karma;
    MiniUser user;
    MiniUser recipient;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.text);
        // -1 stands for a missing value
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        // Stores the enum's position, so reordering Vote's constants would change what existing
        // parcels decode to. A null vote is written as -1.
        dest.writeInt(this.liked == null ? -1 : this.liked.ordinal());
        dest.writeInt(this.karma);
        dest.writeParcelable(this.user, 0);
        dest.writeParcelable(this.recipient, 0);
    }

    /**
     * Reads must follow the exact write order, and a stored -1 restores a null date or vote.
     */
    private Comment(Parcel in) {
        this.id = in.readString();
        this.text = in.readString();
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        int tmpLiked = in.readInt();
        this.liked = tmpLiked == -1 ? null : Vote.values()[tmpLiked];
        this.karma = in.readInt();
        this.user = in.readParcelable(MiniUser.class.getClassLoader());
        this.recipient = in.readParcelable(MiniUser.class.getClassLoader());
    }

    public static final Creator<Comment> CREATOR = new Creator<Comment>() {
        @Override
        public Comment createFromParcel(Parcel source) {return new Comment(source);}

        @Override
        public Comment[] newArray(int size) {return new Comment[size];}
    };
}
