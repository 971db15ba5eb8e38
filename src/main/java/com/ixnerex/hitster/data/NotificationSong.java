package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NotificationSong extends NotificationBase implements Parcelable, Serializable {
    MiniSong parent;

    public NotificationSong() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same sequence as NotificationArticle; the Parcel constructor reads in this order.
        dest.writeParcelable(this.parent, 0);
        dest.writeString(this.id);
        // -1 marks a null date or enum
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.trackableType != null ? this.trackableType.ordinal() : -1);
        dest.writeParcelable(this.user, 0);
        dest.writeTypedList(this.textFragments);
    }

    private NotificationSong(Parcel in) {
        this.parent = in.readParcelable(MiniSong.class.getClassLoader());
        this.id = in.readString();
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        int tmpTrackableType = in.readInt();
        this.trackableType = tmpTrackableType == -1 ? null : TrackableType.values()[tmpTrackableType];
        this.user = in.readParcelable(MiniUser.class.getClassLoader());
        in.readTypedList(this.textFragments, TextFragment.CREATOR);
    }

    public static final Creator<NotificationSong> CREATOR = new Creator<NotificationSong>() {
        @Override
        public NotificationSong createFromParcel(Parcel source) {
            return new NotificationSong(source);
        }

        @Override
        public NotificationSong[] newArray(int size) {
            return new NotificationSong[size];
        }
    };
}
