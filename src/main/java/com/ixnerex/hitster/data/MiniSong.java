/*
 * Holds a compact song record (id, name, slug, ratings, album, artist and genres) that can be
 * passed between Android components in a Parcel or written with Java serialization. It also gives
 * a share string and a URL type through the Sharable and HasId contracts. Lombok's @Data supplies
 * getters, setters, equals, hashCode and toString. writeToParcel and the private Parcel
 * constructor must handle the fields in the same order, because a Parcel stores no field names.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class MiniSong implements Parcelable, HasId, Sharable, Serializable {

    String id;
    String name;
    String slug;
    float rating;
    int reviewsCount;
    float mark;
    float myMark;
    MiniAlbum album;
    MiniArtist artist;
    /**
     * Starts as an empty list, so the Parcel constructor has a list for readTypedList to fill. The
     * full constructor replaces it with whatever list it is given.
     */
    List<Genre> genres = new ArrayList<>();

    public MiniSong() {
    }

    public MiniSong(String id) {
        this.id = id;
    }

    public MiniSong(String id, String name, String slug, float rating, int reviewsCount, float mark, float myMark, MiniAlbum album, MiniArtist artist, List<Genre> genres) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.rating = rating;
        this.reviewsCount = reviewsCount;
        this.mark = mark;
        this.myMark = myMark;
        this.album = album;
        this.artist = artist;
        this.genres = genres;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.slug);
        dest.writeFloat(this.rating);
        dest.writeInt(this.reviewsCount);
        dest.writeFloat(this.mark);
        dest.writeFloat(this.myMark);
        // Flag 0 writes the nested album and artist as plain values. A null album or artist is
        // written as a null marker and comes back as null.
        dest.writeParcelable(this.album, 0);
        dest.writeParcelable(this.artist, 0);
        dest.writeTypedList(this.genres);
    }

    private MiniSong(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.slug = in.readString();
        this.rating = in.readFloat();
        this.reviewsCount = in.readInt();
        this.mark = in.readFloat();
        this.myMark = in.readFloat();
        this.album = in.readParcelable(MiniAlbum.class.getClassLoader());
        this.artist = in.readParcelable(MiniArtist.class.getClassLoader());
        // Runs after the field initializer, so the genres are added to the fresh empty list rather
        // than to a list that came from somewhere else.
        in.readTypedList(this.genres, Genre.CREATOR);
    }

    public static final Creator<MiniSong> CREATOR = new Creator<MiniSong>() {
        @Override
        public MiniSong createFromParcel(Parcel source) {
            return new MiniSong(source);
        }

        @Override
        public MiniSong[] newArray(int size) {
            return new MiniSong[size];
        }
    };

    @Override
    public UrlType urlType() {
        return UrlType.Song;
    }

    @Override
    public String share() {
        // Requires artist to be non-null. For an artist name "Nova" and a song name "Tide", this
        // returns "Nova - Tide".
        return String.format("%s - %s", artist.name, name);
    }
}
