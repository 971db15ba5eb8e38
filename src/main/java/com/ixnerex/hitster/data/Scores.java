/*
 * Groups a list of scores, a list of preference scores and one ScoreGlobal, serializable but not
 * parcelable. Both lists start empty, but the setters may replace them with null, which equals and
 * hashCode both handle. Equality relies on List.equals, so order matters and each Score is matched
 * by id, while the global score must match on all of its fields.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Scores implements Serializable {

    /**
     * Empty by default so getScores returns a usable list before anything is set.
     */
    List<Score> scores = new ArrayList<>();
    List<Score> preferences = new ArrayList<>();
    ScoreGlobal globalScore;

    public List<Score> getScores() {
        return scores;
    }

    public List<Score> getPreferences() {
        return preferences;
    }

    public ScoreGlobal getGlobalScore() {
        return globalScore;
    }

    public void setScores(List<Score> scores) {
        this.scores = scores;
    }

    public void setPreferences(List<Score> preferences) {
        this.preferences = preferences;
    }

    public void setGlobalScore(ScoreGlobal globalScore) {
        this.globalScore = globalScore;
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Scores)) return false;
        final Scores other = (Scores) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$scores = this.scores;
        final Object other$scores = other.scores;
        // List.equals checks size and then the elements pairwise in order, so the same scores in a
        // different order are not equal.
        if (this$scores == null ? other$scores != null : !this$scores.equals(other$scores)) return false;
        final Object this$preferences = this.preferences;
        final Object other$preferences = other.preferences;
        if (this$preferences == null ? other$preferences != null : !this$preferences.equals(other$preferences))
            return false;
        final Object this$globalScore = this.globalScore;
        final Object other$globalScore = other.globalScore;
        if (this$globalScore == null ? other$globalScore != null : !this$globalScore.equals(other$globalScore))
            return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof Scores;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $scores = this.scores;
        // List.hashCode depends on element order and on each Score's id-based hash; a null field
        // adds 0.
        result = result * PRIME + ($scores == null ? 0 : $scores.hashCode());
        final Object $preferences = this.preferences;
        result = result * PRIME + ($preferences == null ? 0 : $preferences.hashCode());
        final Object $globalScore = this.globalScore;
        // ScoreGlobal hashes all of its fields, so a changed rank counter changes this hash too.
        result = result * PRIME + ($globalScore == null ? 0 : $globalScore.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.data.Scores(scores=" + this.scores + ", preferences=" + this.preferences + ", globalScore=" + this.globalScore + ")";
    }
}
