/*
 * Models a podcast with its metadata, an in-memory episode list and a cursor, episodePosition,
 * that nextEpisode advances and getCurrentEpisode reads. Lombok generates the remaining accessors.
 * The hand-written equals and hashCode compare only id, name and streamUrl.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.Setter;

@Data
public class Podcast implements HasId, Sharable, Serializable {

    private String id;

    private Photos photo;

    private String name;

    private String slug;

    private String description;

    private String streamUrl;

    private Date createdAt;

    private boolean podcast;

    // exposed through getNextEpisode/setNextEpisode
    @Getter(AccessLevel.NONE)
    @Setter(AccessLevel.NONE)
    private int episodePosition = 0;

    private int episodesCount;

    private List<PodcastEpisode> episodes;

    private int downloadedEpisodesCount;

    private User user;


    /**
     * Advances the cursor and returns true when another episode follows; at the last one it wraps
     * to 0 and returns false. With three episodes, position 1 moves to 2 and returns true, while
     * position 2 resets to 0 and returns false. The episode list must be set.
     */
    public boolean nextEpisode() {
        if (episodes.size() - 1 > episodePosition) {
            episodePosition++;

            return true;

        } else episodePosition = 0;

        return false;
    }

    public void setNextEpisode(int episodePosition) {
        this.episodePosition = episodePosition;
    }

    public int getNextEpisode(){
        return episodePosition;
    }

    public void setEpisodes(List<PodcastEpisode> episodes) {
        // Copies into a fresh ArrayList so later changes to the caller's list don't reach this
        // podcast; the argument must be non-null because addAll reads it.
        this.episodes = new ArrayList<>();
        this.episodes.addAll(episodes);
    }

    public List<PodcastEpisode> getEpisodes() {
        return episodes;
    }

    public PodcastEpisode getCurrentEpisode() {
        // Returns null when no list was set; otherwise the cursor must be a valid index into the
        // list.
        return episodes == null ? null : episodes.get(episodePosition);
    }

    public int getEpisodesCount() {
        return episodesCount;
    }

    public void setEpisodesCount(int episodesCount) {
        this.episodesCount = episodesCount;
    }

    @Override
    public String toString() {
        return "Podcast{" +
                "id='" + id + '\'' +
                ", episodePosition=" + episodePosition +
                ", episodesCount=" + episodesCount +
                ", name='" + name + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Podcast)) return false;

        Podcast that = (Podcast) o;

        // Episodes, counts and the cursor are left out, so two podcasts with the same id, name and
        // stream URL are equal at any playback position.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        return !(streamUrl != null ? !streamUrl.equals(that.streamUrl) : that.streamUrl != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (streamUrl != null ? streamUrl.hashCode() : 0);
        return result;
    }

    @Override
    public UrlType urlType() {
        return UrlType.Podcast;
    }

    @Override
    public String share() {
        return name;
    }
}
