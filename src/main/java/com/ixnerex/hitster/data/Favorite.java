/*
 * Wraps a PlayerItem with an id, identifies favorites by the wrapped item alone and forwards the
 * favorite flag to that item.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;

public class Favorite implements HasId, Serializable{

    private String id;
    private PlayerItem favorite;

    public Favorite(){}

    public Favorite(String id, PlayerItem favorite) {
        setId(id);
        setPlayerItem(favorite);
    }

    /**
     * Leaves id null; equality and hashing do not depend on it.
     */
    public Favorite(PlayerItem playerItem) {
        this.favorite = playerItem;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PlayerItem getPlayerItem() {
        return favorite;
    }

    public void setPlayerItem(PlayerItem playerItem){
        this.favorite = playerItem;
    }

    @Override
    public String toString() {
        return "Favorite{" +
                "id='" + id + '\'' +
                ", favorite=" + favorite +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Favorite)) return false;

        Favorite favorite1 = (Favorite) o;

        // Two favorites with different ids but equal items are equal, so id plays no part in set
        // or map lookups.
        return favorite != null ? favorite.equals(favorite1.favorite) : favorite1.favorite == null;

    }

    @Override
    public int hashCode() {
        return favorite != null ? favorite.hashCode() : 0;
    }

    public void setIsFavorite(boolean isFavorite){
        if(this.favorite != null){
            // Does nothing when no item is wrapped.
            this.favorite.setIsFavorite(isFavorite);
        }
    }

    public boolean isFavorite(){
        // Requires a wrapped item, since the flag is read straight from it.
        return favorite.isFavorite();
    }
}
