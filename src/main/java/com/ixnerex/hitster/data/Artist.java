/*
 * Artist model that Jackson fills while ignoring any slug property. It carries genres, albums and
 * related artists. Sharing uses its name with the Artist URL type. Unlike Article, it is only
 * Serializable, not Parcelable, so it cannot travel in a Parcel.
 */
package com.ixnerex.hitster.data;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties("slug")
public class Artist implements HasId, Sharable, Serializable {
    String id;
    String name;
    Photos photo;
    String location;
    String biography;
    List<Genre> genres;
    List<MiniAlbum> albums;
    List<MiniArtist> relatedArtists;

    public Artist(String id, String name, Photos photo, String location, String biography, List<Genre> genres, List<MiniAlbum> albums, List<MiniArtist> relatedArtists) {
        this.id = id;
        this.name = name;
        this.photo = photo;
        this.location = location;
        this.biography = biography;
        this.genres = genres;
        this.albums = albums;
        this.relatedArtists = relatedArtists;
    }

    public Artist() {}

    @Override
    public UrlType urlType() {
        return UrlType.Artist;
    }

    @Override
    public String share() {
        return name;
    }
}
