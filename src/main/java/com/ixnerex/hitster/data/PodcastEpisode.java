/*
 * Models one podcast episode with a back-reference to its podcast, a remote file, an optional
 * local copy and flags for downloading and plaing. Lombok supplies the accessors, while equality
 * and hashing use only id, file and name.
 */
package com.ixnerex.hitster.data;

import java.io.File;
import java.io.Serializable;

import lombok.Data;

@Data
public class PodcastEpisode implements HasId, Sharable, Serializable {

    private String id;

    private Podcast podcast;

    private String file;

    private File localFile;

    private String name;

    private String description;

    private int duration;

    private int reviewsCount;

    private boolean episode;

    private Photos photo;

    private int rating;

    private boolean downloading = false;

    private boolean plaing = false;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PodcastEpisode)) return false;

        PodcastEpisode that = (PodcastEpisode) o;

        // Podcast, rating and the downloading and plaing flags don't take part, so an episode
        // stays equal to itself while it downloads or plays.
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (file != null ? !file.equals(that.file) : that.file != null) return false;
        return !(name != null ? !name.equals(that.name) : that.name != null);

    }

    @Override
    public int hashCode() {
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (file != null ? file.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PodcastEpisode{" +
                "rating=" + rating +
                ", id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", reviewsCount=" + reviewsCount +
                '}';
    }

    @Override
    public UrlType urlType() {
        return UrlType.PodcastEpisode;
    }

    @Override
    public String share() {
        // Builds the podcast name and the episode name joined by " - ", for example "Morning - Ep
        // 1"; the podcast must be set, since its name is read here.
        return String.format("%s - %s", getPodcast().getName(), name);
    }
}
