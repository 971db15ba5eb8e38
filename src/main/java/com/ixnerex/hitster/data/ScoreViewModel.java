/*
 * Wraps a Score with two display flags, selected and showRadio. Its id is the wrapped score's id,
 * and equality goes through Score.equals, which compares ids only, so two wrappers with different
 * flags still compare equal.
 */
package com.ixnerex.hitster.data;

import java.io.Serializable;

public class ScoreViewModel implements HasId, Serializable {

    Score score;
    boolean selected, showRadio;

    public ScoreViewModel(Score score, boolean selected, boolean showRadio) {
        this.score = score;
        this.selected = selected;
        this.showRadio = showRadio;
    }

    @Override
    public String getId() {
        // Delegates to the wrapped score; a null score makes this throw NullPointerException.
        return score.getId();
    }

    public Score getScore() {
        return score;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isShowRadio() {
        return showRadio;
    }

    public void setScore(Score score) {
        this.score = score;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setShowRadio(boolean showRadio) {
        this.showRadio = showRadio;
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.data.ScoreViewModel(score=" + this.getScore() + ", selected=" + this.isSelected() + ", showRadio=" + this.isShowRadio() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof ScoreViewModel)) return false;
        final ScoreViewModel other = (ScoreViewModel) o;
        if (!other.canEqual((Object) this)) return false;
        // Compares the wrapped Score objects, so the selected and showRadio flags play no part.
        final Object this$score = this.getScore();
        final Object other$score = other.getScore();
        if (this$score == null ? other$score != null : !this$score.equals(other$score)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof ScoreViewModel;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $score = this.getScore();
        // Score.hashCode is 59 plus the id's hash, so the total is 118 plus the id's hash; a null
        // score gives 59.
        result = result * PRIME + ($score == null ? 0 : $score.hashCode());
        return result;
    }
}
