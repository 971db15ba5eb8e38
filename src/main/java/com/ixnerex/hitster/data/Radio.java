/*
 * Holds one radio station's data (stream address, cover, genres, the song now playing, listener
 * count and favorite flag) and carries it between Android components as a Parcel or by Java
 * serialization. writeToParcel and the private Parcel constructor must handle the fields in
 * exactly the same order, because a Parcel stores values one after another with no field names.
 * CREATOR is what the platform calls to rebuild an instance from a Parcel. The public constructor
 * and the setters store whatever they are given, so any reference field may hold null.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Radio implements Parcelable, HasId, Sharable, Serializable {

    String id, name, streamUrl, cover, originUrl, slug;
    boolean defaultRadio;
    /**
     * Starts as an empty list so the Parcel constructor can fill it in place with readTypedList;
     * the public constructor and setGenres replace it with the caller's list, which may be null.
     */
    List<Genre> genres = new ArrayList<>();
    Song currentSong;
    int listenersCount;
    /**
     * Boxed so it can hold null as well as true and false, which is why it is parcelled with
     * writeValue and readValue instead of a single byte.
     */
    Boolean isFavorite;
    boolean supportRegions;
    String description;
    String chatRoomId;

    public Radio() {
    }

    public Radio(String id, String name, String description, String streamUrl, String cover, String originUrl,
            String slug, boolean defaultRadio, List<Genre> genres, Song currentSong, int listenersCount,
            Boolean isFavorite, boolean supportRegions, String chatRoomId) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.streamUrl = streamUrl;
        this.cover = cover;
        this.originUrl = originUrl;
        this.slug = slug;
        this.defaultRadio = defaultRadio;
        // Stores the caller's list itself, not a copy, so later changes to that list show through
        // getGenres.
        this.genres = genres;
        this.currentSong = currentSong;
        this.listenersCount = listenersCount;
        this.isFavorite = isFavorite;
        this.supportRegions = supportRegions;
        this.chatRoomId = chatRoomId;
    }

    @Override
    public UrlType urlType() {
        return UrlType.Radio;
    }

    @Override
    public String share() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.streamUrl);
        dest.writeString(this.cover);
        dest.writeString(this.originUrl);
        dest.writeString(this.slug);
        // A boolean goes in as one byte, 1 or 0; the reader treats any nonzero byte as true.
        dest.writeByte(this.defaultRadio ? (byte) 1 : (byte) 0);
        // Each Genre writes itself through its own writeToParcel; the reader rebuilds them with
        // Genre.CREATOR.
        dest.writeTypedList(this.genres);
        // The matching read passes Song's class loader so the parcelled class can be found; flags
        // 0 means no special write options.
        dest.writeParcelable(this.currentSong, 0);
        dest.writeInt(this.listenersCount);
        // writeValue tags the value with its type, so null, true and false all survive the round
        // trip.
        dest.writeValue(this.isFavorite);
        dest.writeByte(this.supportRegions ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeString(this.chatRoomId);
    }

    /**
     * Mirrors writeToParcel field for field; adding, removing or reordering a field in one method
     * without the other shifts every later read and corrupts the result.
     */
    private Radio(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.streamUrl = in.readString();
        this.cover = in.readString();
        this.originUrl = in.readString();
        this.slug = in.readString();
        this.defaultRadio = in.readByte() != 0;
        // Appends into the list made by the field initializer, which runs before this body, so
        // genres is non-null here.
        in.readTypedList(this.genres, Genre.CREATOR);
        this.currentSong = in.readParcelable(Song.class.getClassLoader());
        this.listenersCount = in.readInt();
        // readValue returns Object, hence the cast; a written null comes back as null.
        this.isFavorite = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.supportRegions = in.readByte() != 0;
        this.description = in.readString();
        this.chatRoomId = in.readString();
    }

    /**
     * Used by the Android Parcelable mechanism: createFromParcel hands the Parcel to the private
     * constructor, and newArray only allocates an array of the given size with every slot null.
     */
    public static final Parcelable.Creator<Radio> CREATOR = new Parcelable.Creator<Radio>() {
        @Override
        public Radio createFromParcel(Parcel source) {
            return new Radio(source);
        }

        @Override
        public Radio[] newArray(int size) {
            return new Radio[size];
        }
    };

    @Override
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getStreamUrl() {
        return streamUrl;
    }

    public String getCover() {
        return cover;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public String getSlug() {
        return slug;
    }

    public boolean isDefaultRadio() {
        return defaultRadio;
    }

    public List<Genre> getGenres() {
        return genres;
    }

    public Song getCurrentSong() {
        return currentSong;
    }

    public int getListenersCount() {
        return listenersCount;
    }

    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public boolean isSupportRegions() {
        return supportRegions;
    }

    public String getChatRoomId() {
        return chatRoomId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setDefaultRadio(boolean defaultRadio) {
        this.defaultRadio = defaultRadio;
    }

    public void setGenres(List<Genre> genres) {
        this.genres = genres;
    }

    public void setCurrentSong(Song currentSong) {
        this.currentSong = currentSong;
    }

    public void setListenersCount(int listenersCount) {
        this.listenersCount = listenersCount;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    public void setSupportRegions(boolean supportRegions) {
        this.supportRegions = supportRegions;
    }

    public void setChatRoomId(String chatRoomId) {
        this.chatRoomId = chatRoomId;
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.data.Radio(id=" + this.id + ", name=" + this.name + ", streamUrl=" + this.streamUrl + ", cover=" + this.cover + ", originUrl=" + this.originUrl + ", slug=" + this.slug + ", defaultRadio=" + this.defaultRadio + ", genres=" + this.genres + ", currentSong=" + this.currentSong + ", listenersCount=" + this.listenersCount + ", isFavorite=" + this.isFavorite + ", supportRegions=" + this.supportRegions + ", chatRoomId=" + this.chatRoomId + ")";
    }

    // Identity is defined by id, name and stream url only
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Radio)) return false;
        Radio radio = (Radio) o;
        // Null-safe comparison: two null ids match, while a null id against a non-null one does
        // not; name and streamUrl follow the same rule.
        if (id != null ? !id.equals(radio.id) : radio.id != null) return false;
        if (name != null ? !name.equals(radio.name) : radio.name != null) return false;
        return streamUrl != null ? streamUrl.equals(radio.streamUrl) : radio.streamUrl == null;
    }

    @Override
    public int hashCode() {
        // Folds the same three fields that equals checks, with multiplier 31, so equal radios
        // always hash equally; a null field adds 0, so all three null gives 0.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (streamUrl != null ? streamUrl.hashCode() : 0);
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof Radio;
    }
}
