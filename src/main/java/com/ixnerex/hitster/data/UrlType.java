/*
 * Kinds of linkable content; Song.urlType reports Song.
 */
package com.ixnerex.hitster.data;

public enum UrlType {
    News,
    Artist,
    Album,
    Song,
    Radio,
    Podcast,
    PodcastEpisode
}
