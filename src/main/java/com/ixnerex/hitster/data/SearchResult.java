/*
 * Holds the result of one search, split into a MetaCollection per type for songs, albums, artists,
 * users, radios and podcasts, plus a CountMeta. Any of these may be null, since they start unset
 * and the setters accept null.
 */
package com.ixnerex.hitster.data;

import com.ixnerex.hitster.api.response.CountMeta;
import com.ixnerex.hitster.api.response.MetaCollection;

import java.io.Serializable;

public class SearchResult implements Serializable {

    CountMeta meta;
    MetaCollection<MiniSong> songs;
    MetaCollection<MiniAlbum> albums;
    MetaCollection<MiniArtist> artists;
    MetaCollection<MiniUser> users;
    MetaCollection<Radio> radios;
    MetaCollection<Podcast> podcasts;

    public CountMeta getMeta() {
        return meta;
    }

    public MetaCollection<MiniSong> getSongs() {
        return songs;
    }

    public MetaCollection<MiniAlbum> getAlbums() {
        return albums;
    }

    public MetaCollection<MiniArtist> getArtists() {
        return artists;
    }

    public MetaCollection<MiniUser> getUsers() {
        return users;
    }

    public MetaCollection<Radio> getRadios() {
        return radios;
    }

    public MetaCollection<Podcast> getPodcasts() {
        return podcasts;
    }

    public void setMeta(CountMeta meta) {
        this.meta = meta;
    }

    public void setSongs(MetaCollection<MiniSong> songs) {
        this.songs = songs;
    }

    public void setAlbums(MetaCollection<MiniAlbum> albums) {
        this.albums = albums;
    }

    public void setArtists(MetaCollection<MiniArtist> artists) {
        this.artists = artists;
    }

    public void setUsers(MetaCollection<MiniUser> users) {
        this.users = users;
    }

    public void setRadios(MetaCollection<Radio> radios) {
        this.radios = radios;
    }

    public void setPodcasts(MetaCollection<Podcast> podcasts) {
        this.podcasts = podcasts;
    }

    // meta is not part of equality
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SearchResult)) return false;
        SearchResult that = (SearchResult) o;
        // Null-safe: two null collections match, while null against non-null does not; each
        // MetaCollection's own equals decides otherwise.
        if (songs != null ? !songs.equals(that.songs) : that.songs != null) return false;
        if (albums != null ? !albums.equals(that.albums) : that.albums != null) return false;
        if (artists != null ? !artists.equals(that.artists) : that.artists != null) return false;
        if (users != null ? !users.equals(that.users) : that.users != null) return false;
        if (radios != null ? !radios.equals(that.radios) : that.radios != null) return false;
        return podcasts != null ? podcasts.equals(that.podcasts) : that.podcasts == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same six collections as equals with multiplier 31, each null adding 0, so a
        // result with every collection null hashes to 0.
        int result = songs != null ? songs.hashCode() : 0;
        result = 31 * result + (albums != null ? albums.hashCode() : 0);
        result = 31 * result + (artists != null ? artists.hashCode() : 0);
        result = 31 * result + (users != null ? users.hashCode() : 0);
        result = 31 * result + (radios != null ? radios.hashCode() : 0);
        result = 31 * result + (podcasts != null ? podcasts.hashCode() : 0);
        return result;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SearchResult;
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.data.SearchResult(meta=" + this.meta + ", songs=" + this.songs + ", albums=" + this.albums + ", artists=" + this.artists + ", users=" + this.users + ", radios=" + this.radios + ")";
    }
}
