/*
 * The short user bean, which can be parcelled between Android components and also serialized.
 * writeToParcel writes its nine fields, and the private Parcel constructor, reached through
 * CREATOR, reads them back in the same order. The two Photos travel as nested Parcelables, and the
 * follow flag travels as a byte.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The short form of a User that lists, comments, reviews and messages carry.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class MiniUser implements Parcelable, HasId, HasFullName, Serializable {
    String id;
    String firstName;
    String lastName;
    String username;
    Photos photo;
    Photos cover;
    String role;
    /**
     * Read from the JSON key is_follow.
     */
    @JsonProperty("is_follow") boolean isFollow;
    String language;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads in this same order.
        dest.writeString(id);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeString(username);
        dest.writeParcelable(photo, 0);
        dest.writeParcelable(cover, 0);
        dest.writeString(role);
        // The flag goes as one byte, 1 or 0; on reading, any non-zero byte counts as true.
        dest.writeByte(isFollow ? (byte) 1 : (byte) 0);
        dest.writeString(language);
    }

    private MiniUser(Parcel in) {
        id = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        username = in.readString();
        // photo and cover are recreated with Photos' class loader; a null that was written reads
        // back as null.
        photo = in.readParcelable(Photos.class.getClassLoader());
        cover = in.readParcelable(Photos.class.getClassLoader());
        role = in.readString();
        isFollow = in.readByte() != 0;
        language = in.readString();
    }

    /**
     * Android finds this static CREATOR field to rebuild a MiniUser from a Parcel or to make typed
     * arrays of them.
     */
    public static final Creator<MiniUser> CREATOR = new Creator<MiniUser>() {
        @Override
        public MiniUser createFromParcel(Parcel source) {
            return new MiniUser(source);
        }

        @Override
        public MiniUser[] newArray(int size) {
            return new MiniUser[size];
        }
    };
}
