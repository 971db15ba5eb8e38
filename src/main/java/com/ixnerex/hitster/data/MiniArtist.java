/*
 * Holds an artist summary of id, name, slug, photo and rating that can be parcelled,
 * Java-serialized and shared as its name alone; Lombok generates accessors and equality.
 * writeToParcel and the private Parcel constructor must handle the five fields in the same order,
 * and CREATOR exposes that constructor to Android. EMPTY is a shared placeholder built from empty
 * strings, Photos.EMPTY and a -1.0f rating.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import lombok.Data;

@Data
public class MiniArtist implements Parcelable, HasId, Sharable, Serializable {
    public static final MiniArtist EMPTY = new MiniArtist("", "", "", Photos.EMPTY, -1.0f);

    String id;
    String name;
    String slug;
    Photos photo;
    float rating;

    public MiniArtist(String id, String name, String slug, Photos photo, float rating) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.photo = photo;
        this.rating = rating;
    }

    public MiniArtist() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(slug);
        // The nested photo is written with flags 0 and read back with the Photos class loader.
        dest.writeParcelable(photo, 0);
        dest.writeFloat(rating);
    }

    private MiniArtist(Parcel in) {
        id = in.readString();
        name = in.readString();
        slug = in.readString();
        photo = in.readParcelable(Photos.class.getClassLoader());
        rating = in.readFloat();
    }

    public static final Creator<MiniArtist> CREATOR = new Creator<MiniArtist>() {
        @Override
        public MiniArtist createFromParcel(Parcel in) {
            return new MiniArtist(in);
        }

        @Override
        public MiniArtist[] newArray(int size) {
            return new MiniArtist[size];
        }
    };

    @Override
    public UrlType urlType() {
        return UrlType.Artist;
    }

    @Override
    public String share() {
        return name;
    }
}
