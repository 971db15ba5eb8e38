/*
 * Represents a notification whose parent is an AwardProgress, adding that parent to the fields
 * inherited from NotificationBase so both can be sent in a Parcel or through Java serialization.
 * The Parcel layout puts the parent first and the inherited fields after it. The Parcel
 * constructor reads them back in that same order. Equality and hashing include the inherited
 * fields, because callSuper is true.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
public class NotificationAward extends NotificationBase implements Parcelable, Serializable {
    AwardProgress parent;

    public NotificationAward() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.parent, 0);
        dest.writeString(this.id);
        // -1 marks a null date or enum
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeInt(this.trackableType != null ? this.trackableType.ordinal() : -1);
        dest.writeParcelable(this.user, 0);
        dest.writeTypedList(this.textFragments);
    }

    /**
     * Reads values in the order writeToParcel wrote them. A -1 turns back into a null createdAt,
     * type or trackableType.
     */
    private NotificationAward(Parcel in) {
        this.parent = in.readParcelable(AwardProgress.class.getClassLoader());
        this.id = in.readString();
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        int tmpType = in.readInt();
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        int tmpTrackableType = in.readInt();
        // Indexes TrackableType.values() with the stored ordinal, so the meaning depends on the
        // enum's declaration order. For example, ordinal 0 gives the first constant.
        this.trackableType = tmpTrackableType == -1 ? null : TrackableType.values()[tmpTrackableType];
        this.user = in.readParcelable(MiniUser.class.getClassLoader());
        // readTypedList fills the inherited textFragments list using TextFragment.CREATOR,
        // matching the writeTypedList call in writeToParcel.
        in.readTypedList(this.textFragments, TextFragment.CREATOR);
    }

    public static final Creator<NotificationAward> CREATOR = new Creator<NotificationAward>() {
        @Override
        public NotificationAward createFromParcel(Parcel source) {
            return new NotificationAward(source);
        }

        @Override
        public NotificationAward[] newArray(int size) {
            return new NotificationAward[size];
        }
    };
}
