/*
 * Holds an album summary with photo, genres, artist and rating that can be parcelled,
 * Java-serialized and shared as text; Lombok generates accessors and equality. Parcel writing and
 * reading follow the same field order, which differs from declaration order, and share() builds
 * its text from the nested artist's name. EMPTY is one shared placeholder instance.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;

@Data
public class MiniAlbum implements Parcelable, HasId, Sharable, Serializable {
    /**
     * EMPTY's genre list comes from Collections.emptyList(), so adding to it throws
     * UnsupportedOperationException, and Lombok setters on this shared instance change it for
     * every holder.
     */
    public static final MiniAlbum EMPTY = new MiniAlbum("", Photos.EMPTY, "", "", Collections.emptyList(), MiniArtist.EMPTY, -1.0f);

    String id;
    Photos photo;
    String name;
    String slug;
    List<Genre> genres = new ArrayList<>();
    MiniArtist artist;
    float rating;

    public MiniAlbum() {
    }

    private MiniAlbum(Parcel in) {
        id = in.readString();
        photo = in.readParcelable(Photos.class.getClassLoader());
        name = in.readString();
        slug = in.readString();
        in.readTypedList(genres, Genre.CREATOR);
        artist = in.readParcelable(MiniArtist.class.getClassLoader());
        rating = in.readFloat();
    }

    public MiniAlbum(String id, Photos photo, String name, String slug, List<Genre> genres, MiniArtist artist, float rating) {
        this.id = id;
        this.photo = photo;
        this.name = name;
        this.slug = slug;
        this.genres = genres;
        this.artist = artist;
        this.rating = rating;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeParcelable(photo, 0);
        dest.writeString(name);
        dest.writeString(slug);
        dest.writeTypedList(genres);
        dest.writeParcelable(artist, 0);
        dest.writeFloat(rating);
    }

    public static final Creator<MiniAlbum> CREATOR = new Creator<MiniAlbum>() {
        @Override
        public MiniAlbum createFromParcel(Parcel in) {
            return new MiniAlbum(in);
        }

        @Override
        public MiniAlbum[] newArray(int size) {
            return new MiniAlbum[size];
        }
    };

    @Override
    public UrlType urlType() {
        return UrlType.Album;
    }

    @Override
    public String share() {
        // Needs a non-null artist; for an artist named A and an album named B it returns "A - B".
        return String.format("%s - %s", artist.name, name);
    }
}
