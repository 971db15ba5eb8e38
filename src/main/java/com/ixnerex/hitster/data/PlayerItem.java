/*
 * Wraps either a radio or a podcast as one playable entry. Each derived accessor checks the radio
 * first, so when both are set the radio wins for name, cover, id, type and favorite state.
 * Equality and hashing use only the two wrapped objects and ignore the type string and the
 * favorite flag.
 */
package com.ixnerex.hitster.data;

import android.text.TextUtils;

import com.ixnerex.hitster.util.Strings;

import java.io.Serializable;

public class PlayerItem implements Serializable {

    private Radio radio;
    private Podcast podcast;

    private String type;
    private boolean isFavorite;

    public PlayerItem(String type, Podcast podcast, Radio radio) {
        setType(type);
        setPodcast(podcast);
        setRadio(radio);
    }

    public PlayerItem() {
    }

    public PlayerItem(Radio radio) {
        this.radio = radio;
    }

    public PlayerItem(Podcast podcast) {
        this.podcast = podcast;
    }

    public Radio getRadio() {
        return radio;
    }

    public void setRadio(Radio radio) {
        this.radio = radio;
    }

    public Podcast getPodcast() {
        return podcast;
    }

    public void setPodcast(Podcast podcast) {
        this.podcast = podcast;
    }

    public boolean isRadio() {
        return radio != null;
    }

    public boolean isPodcast() {
        return podcast != null;
    }

    public String getName() {
        // Falls back to an empty string when neither item is set.
        return isRadio() ? radio.getName()
                : isPodcast() ? podcast.getName()
                : "";
    }

    public String getCover() {
        // The podcast branch walks photo, then its normal rendition, then the URL, so all three
        // must be non-null; with neither item set the result is null.
        return isRadio() ? radio.getCover()
                : isPodcast() ? podcast.getPhoto().getNormal().getUrl()
                : null;
    }

    @Override
    public String toString() {
        return "PlayerItem{" +
                "radio=" + radio +
                ", podcast=" + podcast +
                '}';
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Also pushes the flag into the radio, so isFavorite() reads the same value back from the
     * radio.
     */
    public void setIsFavorite(boolean isFavorite) {
        if (radio != null)
            radio.setIsFavorite(isFavorite);

        this.isFavorite = isFavorite;
    }

    public boolean isFavorite() {
        // Uses the radio's own flag when a radio is present, otherwise the locally stored one.
        return radio != null ? radio.isFavorite : isFavorite;
    }

    public String getType() {
        // A null or empty type is derived from the wrapped item as "Radio" or "Podcast", or null
        // when neither is set; a supplied type is passed through Strings.capitalizeFirstLetter.
        return TextUtils.isEmpty(type) ?
                isRadio() ? "Radio"
                        : isPodcast() ? "Podcast"
                        : null
                : Strings.capitalizeFirstLetter(type);
    }

    public String getId() {
        return isRadio() ? radio.getId()
                : isPodcast() ? podcast.getId()
                : null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayerItem)) return false;

        PlayerItem that = (PlayerItem) o;

        if (radio != null ? !radio.equals(that.radio) : that.radio != null) return false;
        return !(podcast != null ? !podcast.equals(that.podcast) : that.podcast != null);

    }

    @Override
    public int hashCode() {
        int result = radio != null ? radio.hashCode() : 0;
        result = 31 * result + (podcast != null ? podcast.hashCode() : 0);
        return result;
    }
}
