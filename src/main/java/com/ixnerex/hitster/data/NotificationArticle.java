/*
 * Represents a notification whose parent is an Article, adding that parent to the fields inherited
 * from NotificationBase and carrying both through a Parcel or Java serialization. The parent goes
 * first in the Parcel, followed by the inherited fields, and the Parcel constructor must read them
 * in exactly that order. Lombok's equals and hashCode also compare the inherited fields, because
 * callSuper is true.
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
public class NotificationArticle extends NotificationBase implements Parcelable, Serializable {
    Article parent;

    public NotificationArticle() {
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
     * Mirrors writeToParcel step by step. Each sentinel -1 becomes null again, and any other value
     * rebuilds the date or enum constant.
     */
    private NotificationArticle(Parcel in) {
        this.parent = in.readParcelable(Article.class.getClassLoader());
        this.id = in.readString();
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        int tmpType = in.readInt();
        // A stored ordinal is turned back into a constant by indexing values(), so both sides
        // depend on Type keeping the same constant order. For example, ordinal 2 yields the third
        // declared constant.
        this.type = tmpType == -1 ? null : Type.values()[tmpType];
        int tmpTrackableType = in.readInt();
        this.trackableType = tmpTrackableType == -1 ? null : TrackableType.values()[tmpTrackableType];
        this.user = in.readParcelable(MiniUser.class.getClassLoader());
        // Fills the textFragments list inherited from NotificationBase with TextFragment objects
        // built by its CREATOR.
        in.readTypedList(this.textFragments, TextFragment.CREATOR);
    }

    public static final Creator<NotificationArticle> CREATOR = new Creator<NotificationArticle>() {
        @Override
        public NotificationArticle createFromParcel(Parcel source) {
            return new NotificationArticle(source);
        }

        @Override
        public NotificationArticle[] newArray(int size) {
            return new NotificationArticle[size];
        }
    };
}
