/*
 * Six notification switches that can be parcelled or serialized as a bean. In a parcel they travel
 * as one boolean array and are read back by index, so each array slot pairs with the same switch
 * on both sides.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Which events send a notification, one switch each.
 */
@Data
@AllArgsConstructor
@NoArgsConstructor
public class NotificationSettings implements Parcelable, Serializable {
    boolean awardsNew;
    boolean messagesNew;
    boolean reviewsVote;
    boolean commentsVote;
    boolean followersNew;
    boolean commentsReply;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads the six switches back in this order.
        dest.writeBooleanArray(new boolean[]{awardsNew, messagesNew, reviewsVote, commentsVote,
                followersNew, commentsReply});
    }

    private NotificationSettings(Parcel in) {
        // createBooleanArray reads the length that was written with the array. The indexes 0 to 5
        // rely on the six-element array that writeToParcel builds; a shorter array would throw.
        boolean[] b = in.createBooleanArray();
        awardsNew = b[0];
        messagesNew = b[1];
        reviewsVote = b[2];
        commentsVote = b[3];
        followersNew = b[4];
        commentsReply = b[5];
    }

    /**
     * Android rebuilds parcelled settings through this static field.
     */
    public static final Creator<NotificationSettings> CREATOR = new Creator<NotificationSettings>() {
        @Override
        public NotificationSettings createFromParcel(Parcel source) {
            return new NotificationSettings(source);
        }

        @Override
        public NotificationSettings[] newArray(int size) {
            return new NotificationSettings[size];
        }
    };
}
