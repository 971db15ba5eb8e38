/*
 * One score entry (an id, a percentage, a count and the Genre it belongs to) that can be parcelled
 * or serialized. numberString shortens large counts for display, and the Parcel constructor reads
 * back fields in the order writeToParcel wrote them. Equality and hashing use id alone.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Score implements Parcelable, HasId, Serializable {

    String id;
    float percent;
    int number;
    Genre genre;

    public Score(String id, float percent, int number, Genre genre) {
        this.id = id;
        this.percent = percent;
        this.number = number;
        this.genre = genre;
    }

    public Score() {
    }

    /**
     * Integer division truncates: 999 stays "999", 1000 and 1999 both give "1K", and 12500 gives
     * "12K"; zero and negative numbers are never shortened.
     */
    public String numberString() {
        return number >= 1000 ? (number / 1000) + "K" : Integer.toString(number);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeFloat(this.percent);
        dest.writeInt(this.number);
        // The Genre writes itself; the reader needs Genre's class loader to rebuild it.
        dest.writeParcelable(this.genre, 0);
    }

    /**
     * Must read id, percent, number and genre in this exact order, matching writeToParcel.
     */
    private Score(Parcel in) {
        this.id = in.readString();
        this.percent = in.readFloat();
        this.number = in.readInt();
        this.genre = in.readParcelable(Genre.class.getClassLoader());
    }

    public static final Parcelable.Creator<Score> CREATOR = new Parcelable.Creator<Score>() {
        @Override
        public Score createFromParcel(Parcel source) {
            return new Score(source);
        }

        @Override
        public Score[] newArray(int size) {
            return new Score[size];
        }
    };

    @Override
    public String getId() {
        return id;
    }

    public float getPercent() {
        return percent;
    }

    public int getNumber() {
        return number;
    }

    public Genre getGenre() {
        return genre;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public void setGenre(Genre genre) {
        this.genre = genre;
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.data.Score(id=" + this.getId() + ", percent=" + this.getPercent() + ", number=" + this.getNumber() + ", genre=" + this.getGenre() + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Score)) return false;
        final Score other = (Score) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Scores with the same id are equal even if percent, number or genre differ; two null ids
        // also count as equal.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof Score;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 0 : $id.hashCode());
        return result;
    }
}
