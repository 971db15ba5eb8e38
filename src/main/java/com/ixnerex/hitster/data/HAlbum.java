/*
 * Full album details (artist, genres, songs, related albums, photo and rating), with Lombok
 * generating accessors and equality.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class HAlbum implements HasId,Serializable {
    String id;
    Photos photo;
    String name;
    String slug;
    Integer releaseYear;
    String description;
    /**
     * Lists start empty rather than null on a freshly created album.
     */
    List<Genre> genres = new ArrayList<>();
    MiniArtist artist;
    Integer rating;
    List<MiniSong> songs = new ArrayList<>();
    List<MiniAlbum> relatedAlbums = new ArrayList<>();

    @Override
    public String getId() {
        return id;
    }
}
