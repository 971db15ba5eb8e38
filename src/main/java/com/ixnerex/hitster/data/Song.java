/*
 * Song model that moves between Android components as a Parcelable and is also Serializable. Songs
 * come either from the full constructor, from a parcel, or from createSong, which splits a raw
 * "artist - title" string into a placeholder. writeToParcel and the private Parcel constructor
 * must keep the same field order. mini() yields a reduced MiniSong view, and equality uses only id
 * and name.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class Song implements Parcelable, HasId, Sharable, Serializable {
    String id;
    String name;
    String slug;
    float rating;
    int reviewsCount;
    float mark;
    float myMark;
    String description;
    MiniAlbum album;
    MiniArtist artist;
    /**
     * Both lists start non-null because the Parcel constructor fills them in place with
     * readTypedList, which cannot fill a null list.
     */
    List<Genre> genres = new ArrayList<Genre>();
    Review review;
    List<MiniSong> relatedSongs = new ArrayList<MiniSong>();
    /**
     * radio is set only through its setter and is left out of the constructors, the parcel, equals
     * and toString.
     */
    @Setter @Getter private Radio radio;
    int duration;

    public Song(){

    }
    public Song(String id, String name, String slug, float rating, int reviewsCount, float mark, float myMark, String description, MiniAlbum album, MiniArtist artist,List<Genre> genres,  Review review, List<MiniSong> relatedSongs, int duration) {
        this.id = id;
        this.name = name;
        this.slug = slug;
        this.rating = rating;
        this.reviewsCount = reviewsCount;
        this.mark = mark;
        this.myMark = myMark;
        this.description = description;
        this.album = album;
        this.artist = artist;
        this.genres = genres;
        this.review = review;
        this.relatedSongs = relatedSongs;
        this.duration = duration;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any change to one side must be
     * mirrored on the other.
     */
    private Song(Parcel in) {
        id = in.readString();
        name = in.readString();
        slug = in.readString();
        rating = in.readFloat();
        reviewsCount = in.readInt();
        mark = in.readFloat();
        myMark = in.readFloat();
        description = in.readString();
        album = in.readParcelable(MiniAlbum.class.getClassLoader());
        artist = in.readParcelable(MiniArtist.class.getClassLoader());
        in.readTypedList(genres, Genre.CREATOR);
        review = in.readParcelable(Review.class.getClassLoader());
        in.readTypedList(relatedSongs, MiniSong.CREATOR);
        duration = in.readInt();
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    /**
     * Builds a placeholder song from display text: "Queen - Bohemian Rhapsody" gives name
     * "Bohemian Rhapsody" and artist "Queen". Unknown numbers are -1, ids and slugs are empty, and
     * the lists are immutable empty lists.
     */
    public static Song createSong(String title) {
        return new Song(
                "",
                title(title),
                "",
                -1,
                -1,
                -1,
                -1,
                "",
                MiniAlbum.EMPTY,
                artist(title),
                Collections.<Genre> emptyList(),
                null,
                Collections.<MiniSong> emptyList(),
                -1
        );
    }

    /**
     * Splits at the first hyphen only, so "A - B - C" gives "B - C". If the hyphen is last, as in
     * "Queen -" (pos 6, length 7), the whole trimmed string is kept.
     */
    private static String title(String title) {
        int pos = title.indexOf("-");
        if (pos == -1 || pos + 1 >= title.length()) {
            return title.trim();
        } else{
            return title.substring(pos + 1).trim();
        }
    }

    /**
     * With no hyphen the shared MiniArtist.EMPTY is returned; "-Song" yields an artist with an
     * empty name.
     */
    private static MiniArtist artist(String title) {
        int pos = title.indexOf("-");
        if (pos == -1) {
            return MiniArtist.EMPTY;
        } else {
            String artist = title.substring(0, pos).trim();

            return new MiniArtist(
                    "",
                    artist,
                    "",
                    Photos.EMPTY,
                    -1f);
        }
    }

    @Override
    public UrlType urlType() {
        return UrlType.Song;
    }

    @Override
    public String share() {
        // Produces text like "Queen - Bohemian Rhapsody"; artist must be non-null, which the
        // no-arg constructor does not ensure.
        return String.format("%s - %s", artist.getName(), name);
    }

    /**
     * Leaves out description, review, relatedSongs, duration and radio.
     */
    public MiniSong mini(){
        return new MiniSong(
                id,
                name,
                slug,
                rating,
                reviewsCount,
                mark,
                myMark,
                album,
                artist,
                genres
        );
    }

    // Songs are compared by id and name only
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Song)) {
            return false;
        }
        Song song = (Song) o;
        // Null-safe comparison in which two null ids count as equal.
        if (id != null ? !id.equals(song.id) : song.id != null) {
            return false;
        }
        return name != null ? name.equals(song.name) : song.name == null;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal songs hash alike; for example, null id and
        // null name give 0.
        return (id != null ? id.hashCode() : 0) * 31 + (name != null ? name.hashCode() : 0);
    }

    protected boolean canEqual(Object other) {
        return other instanceof Song;
    }

    @Override
    public String toString() {
        // duration and radio do not appear in this output.
        return "com.ixnerex.hitster.data.Song(id=" + id + ", name=" + name + ", slug=" + slug + ", rating=" + rating
                + ", reviewsCount=" + reviewsCount + ", mark=" + mark + ", myMark=" + myMark + ", description="
                + description + ", album=" + album + ", artist=" + artist + ", genres=" + genres + ", review=" + review
                + ", relatedSongs=" + relatedSongs + ")";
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
        dest.writeFloat(rating);
        dest.writeInt(reviewsCount);
        dest.writeFloat(mark);
        dest.writeFloat(myMark);
        dest.writeString(description);
        // Nested parcelables are written with flags 0, and null album, artist or review are
        // allowed by writeParcelable.
        dest.writeParcelable(album, 0);
        dest.writeParcelable(artist, 0);
        dest.writeTypedList(genres);
        dest.writeParcelable(review, 0);
        dest.writeTypedList(relatedSongs);
        dest.writeInt(duration);
    }
}
