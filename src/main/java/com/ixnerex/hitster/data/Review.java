/*
 * Carries one review (subject, text, creation time, the current vote, author, the reviewed song
 * and three integer counters) between Android components as a Parcel or by Java serialization. The
 * nullable Date and enum fields are flattened to a long and an int, with -1 standing for null, and
 * the private Parcel constructor turns them back in the same field order that writeToParcel uses.
 * Equality and hash code depend on id alone.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class Review implements Parcelable, HasId, HasKarma, Serializable {

    String id;
    String subject;
    String text;
    Date createdAt;

    /**
     * Nullable; parcelled as its enum ordinal, with -1 for null.
     */
    Vote liked;
    MiniUser user;
    MiniSong song;
    /**
     * Primitive counters, zero until set; getKarma overrides an interface method.
     */
    int karma, mark, rating;

    public Review() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.subject);
        dest.writeString(this.text);
        // A Date travels as epoch milliseconds; -1 marks a null createdAt.
        dest.writeLong(this.createdAt != null ? this.createdAt.getTime() : -1);
        // Sends the ordinal, so writer and reader must agree on the order of the Vote constants.
        dest.writeInt(this.liked == null ? -1 : this.liked.ordinal());
        dest.writeParcelable(this.user, 0);
        dest.writeParcelable(this.song, 0);
        dest.writeInt(this.karma);
        dest.writeInt(this.mark);
        dest.writeInt(this.rating);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; changing one method without the
     * other misaligns every later field.
     */
    private Review(Parcel in) {
        this.id = in.readString();
        this.subject = in.readString();
        this.text = in.readString();
        long tmpCreatedAt = in.readLong();
        // Example: -1 gives null, while 0 gives the Date at epoch zero.
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        int tmpLiked = in.readInt();
        // Maps the ordinal back through Vote.values(); an ordinal at or beyond the number of
        // constants throws ArrayIndexOutOfBoundsException.
        this.liked = tmpLiked == -1 ? null : Vote.values()[tmpLiked];
        this.user = in.readParcelable(MiniUser.class.getClassLoader());
        this.song = in.readParcelable(MiniSong.class.getClassLoader());
        this.karma = in.readInt();
        this.mark = in.readInt();
        this.rating = in.readInt();
    }

    public static final Parcelable.Creator<Review> CREATOR = new Parcelable.Creator<Review>() {
        @Override
        public Review createFromParcel(Parcel source) {
            return new Review(source);
        }

        @Override
        public Review[] newArray(int size) {
            return new Review[size];
        }
    };

    @Override
    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getText() {
        return text;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Vote getLiked() {
        return liked;
    }

    public MiniUser getUser() {
        return user;
    }

    public MiniSong getSong() {
        return song;
    }

    @Override
    public int getKarma() {
        return karma;
    }

    public int getMark() {
        return mark;
    }

    public int getRating() {
        return rating;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    public void setLiked(Vote liked) {
        this.liked = liked;
    }

    public void setUser(MiniUser user) {
        this.user = user;
    }

    public void setSong(MiniSong song) {
        this.song = song;
    }

    public void setKarma(int karma) {
        this.karma = karma;
    }

    public void setMark(int mark) {
        this.mark = mark;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        return "com.ixnerex.hitster.data.Review(id=" + this.id + ", subject=" + this.subject + ", text=" + this.text + ", createdAt=" + this.createdAt + ", liked=" + this.liked + ", user=" + this.user + ", song=" + this.song + ", karma=" + this.karma + ", mark=" + this.mark + ", rating=" + this.rating + ")";
    }

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof Review)) return false;
        final Review other = (Review) o;
        // canEqual lets a subclass that overrides it refuse equality with a plain Review; for this
        // class, any Review passes.
        if (!other.canEqual((Object) this)) return false;
        final Object this$id = this.getId();
        final Object other$id = other.getId();
        // Only id is compared, so two reviews with the same id but different text or karma are
        // equal, and two with null ids are equal too.
        if (this$id == null ? other$id != null : !this$id.equals(other$id)) return false;
        return true;
    }

    protected boolean canEqual(final Object other) {
        return other instanceof Review;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and folds in the id with multiplier 59, giving 59 for a null id; it uses the
        // same single field as equals.
        final int PRIME = 59;
        int result = 1;
        final Object $id = this.getId();
        result = result * PRIME + ($id == null ? 0 : $id.hashCode());
        return result;
    }
}
