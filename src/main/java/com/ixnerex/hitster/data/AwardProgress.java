/*
 * Holds progress toward one award: an id, a current count, a cap that defaults to 50, and the
 * award itself, whose title, description and photo it exposes. It can move between Android
 * components as a Parcel or through Java serialization. The Parcel constructor must read fields in
 * exactly the order that writeToParcel writes them.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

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
public class AwardProgress implements Parcelable,IAward,Serializable {
    @Getter
    @Setter
    String id;
    @Getter
    @Setter
    int progress;
    @Getter
    @Setter
    Award award;
    @Getter
    @Setter
    int max = 50;

    /**
     * Integer division halves the count and rounds down, so a progress of 7 returns 3.
     */
    public int dumbProgress(){
        return progress / 2;
    }

    private AwardProgress(Parcel in) {
        id = in.readString();
        progress = in.readInt();
        award = in.readParcelable(Award.class.getClassLoader());
        max = in.readInt();
    }

    /**
     * The award must be set first, or these getters throw a NullPointerException.
     */
    @Override
    public String getTitle() {
        return award.title;
    }

    @Override
    public String getDescription() {
        return award.description;
    }

    @Override
    public Photos getPhoto() {
        return award.photo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(progress);
        dest.writeParcelable(award,0);
        dest.writeInt(max);
    }

    public static final Creator<AwardProgress> CREATOR = new Creator<AwardProgress>() {
        @Override
        public AwardProgress createFromParcel(Parcel in) {
            return new AwardProgress(in);
        }

        @Override
        public AwardProgress[] newArray(int size) {
            return new AwardProgress[size];
        }
    };
}
