/*
 * A user's overall score and rank counters, serializable but not parcelable. toScore converts it
 * into a plain Score so it can be handled as a Score, keeping only id and number. Unlike Score,
 * equality and hashing here compare every field, not just id.
 */
package com.ixnerex.hitster.data;

import android.content.Context;

import com.ixnerex.hitster.R;

import java.io.Serializable;

public class ScoreGlobal implements HasId, Serializable {

    String id;

    int number;
    int rankCount;
    int friendRankCount;
    int rankPercent;
    int localsRankCount;

    /**
     * Needs a Context to resolve the total_score string resource; the Genre it builds has a null
     * id, that localized title and two fixed strings.
     */
    public Score toScore(final Context context) {
        final Genre genre = new Genre(null, context.getString(R.string.total_score),
                "#ff9600", "");
        // percent is fixed at 0, and the four rank counters are dropped.
        return new Score(id, 0 ,number, genre);
    }

    @Override
    public String getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public int getRankCount() {
        return rankCount;
    }

    public int getFriendRankCount() {
        return friendRankCount;
    }

    public int getRankPercent() {
        return rankPercent;
    }

    public int getLocalsRankCount() {
        return localsRankCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setRankCount(int rankCount) {
        this.rankCount = rankCount;
    }

    public void setFriendRankCount(int friendRankCount) {
        this.friendRankCount = friendRankCount;
    }

    public void setRankPercent(int rankPercent) {
        this.rankPercent = rankPercent;
    }

    public void setLocalsRankCount(int localsRankCount) {
        this.localsRankCount = localsRankCount;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ScoreGlobal)) return false;
        final ScoreGlobal other = (ScoreGlobal) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.id;
        final Object other$id = other.id;
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        // All five counters must also match; any difference makes two instances unequal even when
        // their ids agree.
        if (this.number != other.number) return false;
        if (this.rankCount != other.rankCount) return false;
        if (this.friendRankCount != other.friendRankCount) return false;
        if (this.rankPercent != other.rankPercent) return false;
        if (this.localsRankCount != other.localsRankCount) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ScoreGlobal;
    }

    @Override
    public int hashCode() {
        // Folds id and then each counter with multiplier 59, the same fields equals uses; int
        // overflow simply wraps, which is harmless for a hash.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.id;
        result = result * PRIME + ($id == null ? 0 : $id.hashCode());
        result = result * PRIME + this.number;
        result = result * PRIME + this.rankCount;
        result = result * PRIME + this.friendRankCount;
        result = result * PRIME + this.rankPercent;
        result = result * PRIME + this.localsRankCount;
        return result;
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.data.ScoreGlobal(id=" + this.id + ", number=" + this.number + ", rankCount=" + this.rankCount + ", friendRankCount=" + this.friendRankCount + ", rankPercent=" + this.rankPercent + ", localsRankCount=" + this.localsRankCount + ")";
    }
}
