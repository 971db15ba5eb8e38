/*
 * An artist bean that can be parcelled and serialized. writeToParcel writes id, name, slug and
 * photo. The private Parcel constructor, which CREATOR calls, reads them back in that same order.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The artist inside a MicroAlbum: MiniArtist without the rating.
 */
@Data
@NoArgsConstructor
public class MicroArtist implements Parcelable, Serializable {
    String id;
    String name;
    String slug;
    Photos photo;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(slug);
        // Photos is written as a nested Parcelable, so reading it back needs its class loader; a
        // null photo comes back as null.
        dest.writeParcelable(photo, 0);
    }

    /**
     * It must read in exactly the order writeToParcel wrote, because one field out of place shifts
     * every later value.
     */
    private MicroArtist(Parcel in) {
        id = in.readString();
        name = in.readString();
        slug = in.readString();
        photo = in.readParcelable(Photos.class.getClassLoader());
    }

    public static final Creator<MicroArtist> CREATOR = new Creator<MicroArtist>() {
        @Override
        public MicroArtist createFromParcel(Parcel in) {
            return new MicroArtist(in);
        }

        @Override
        public MicroArtist[] newArray(int size) {
            return new MicroArtist[size];
        }
    };
}
