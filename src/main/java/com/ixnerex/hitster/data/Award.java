/*
 * Award model that is both Serializable and Parcelable. writeToParcel writes the id, title,
 * description and photo, and the private Parcel constructor reads them back in that same order, so
 * the two must change together. Android calls CREATOR to rebuild instances.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class Award implements Parcelable, IAward, Serializable {
    String id;
    String title;
    String description;
    Photos photo;

    public Award(String id, String title, String description, Photos photo) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.photo = photo;
    }

    public Award() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.description);
        // writeParcelable stores the photo's class name, so reading it back needs the Photos class
        // loader passed in the constructor.
        dest.writeParcelable(this.photo, 0);
    }

    private Award(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.description = in.readString();
        this.photo = in.readParcelable(Photos.class.getClassLoader());
    }

    public static final Parcelable.Creator<Award> CREATOR = new Parcelable.Creator<Award>() {
        public Award createFromParcel(Parcel source) {
            return new Award(source);
        }

        public Award[] newArray(int size) {
            return new Award[size];
        }
    };
}
