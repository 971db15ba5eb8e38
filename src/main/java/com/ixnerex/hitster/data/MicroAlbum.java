/*
 * Holds a compact album record of id, name, photo, slug, genre list and artist, for passing as a
 * Parcel or Java serialization; Lombok supplies accessors and equality. The private Parcel
 * constructor reads fields in the same order writeToParcel writes them, and CREATOR is how Android
 * rebuilds an instance.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MicroAlbum implements Parcelable, Serializable {
    String id;
    String name;
    Photos photo;
    String slug;
    List<Genre> genres = new ArrayList<>();
    MicroArtist artist;

    public MicroAlbum() {
    }

    private MicroAlbum(Parcel in) {
        id = in.readString();
        name = in.readString();
        photo = in.readParcelable(Photos.class.getClassLoader());
        slug = in.readString();
        // readTypedList fills the existing list, which the field initializer creates before this
        // constructor body runs.
        in.readTypedList(genres, Genre.CREATOR);
        artist = in.readParcelable(MicroArtist.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeParcelable(photo, 0);
        dest.writeString(slug);
        dest.writeTypedList(genres);
        dest.writeParcelable(artist, 0);
    }

    public static final Creator<MicroAlbum> CREATOR = new Creator<MicroAlbum>() {
        @Override
        public MicroAlbum createFromParcel(Parcel in) {
            return new MicroAlbum(in);
        }

        @Override
        public MicroAlbum[] newArray(int size) {
            return new MicroAlbum[size];
        }
    };
}
