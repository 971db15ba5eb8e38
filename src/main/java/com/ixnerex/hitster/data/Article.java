/*
 * News item model that Jackson fills while ignoring any slug property. It is shared as its subject
 * and is passed between Android components as a Parcelable. writeToParcel and the private Parcel
 * constructor must write and read the fields in exactly the same order. The creation date travels
 * as epoch milliseconds, with -1 standing for null.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lombok.Data;

@Data
@JsonIgnoreProperties("slug")
public class Article implements Parcelable, HasId, Sharable, Serializable {
    String id;
    String subject;
    String description;
    Photos photo;
    Date createdAt;
    int viewsCount;
    int commentsCount;
    int type;
    /**
     * Starts as an empty list so the Parcel constructor can read the genres into it.
     */
    List<Genre> genres = new ArrayList<Genre>();


    public Article() {}

    public Article(String id, String subject, String description, Photos photo, Date createdAt, int viewsCount, int commentsCount, int type, List<Genre> genres) {
        this.id = id;
        this.subject = subject;
        this.description = description;
        this.photo = photo;
        this.createdAt = createdAt;
        this.viewsCount = viewsCount;
        this.commentsCount = commentsCount;
        this.type = type;
        this.genres = genres;
    }

    @Override
    public UrlType urlType() {
        return UrlType.News;
    }

    @Override
    public String share() {
        return subject;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.subject);
        dest.writeString(this.description);
        dest.writeParcelable(this.photo, 0);
        // -1 marks a missing date, so a real date of exactly -1 ms would read back as null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeInt(this.viewsCount);
        dest.writeInt(this.commentsCount);
        dest.writeInt(this.type);
        // Written as a typed list, so reading it back needs Genre.CREATOR.
        dest.writeTypedList(genres);
    }

    private Article(Parcel in) {
        this.id = in.readString();
        this.subject = in.readString();
        this.description = in.readString();
        this.photo = in.readParcelable(Photos.class.getClassLoader());
        long tmpCreatedAt = in.readLong();
        this.createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        this.viewsCount = in.readInt();
        this.commentsCount = in.readInt();
        this.type = in.readInt();
        // Fills the list created by the field initializer instead of assigning a new one.
        in.readTypedList(genres, Genre.CREATOR);
    }

    /**
     * Android calls CREATOR to rebuild single Articles and arrays of them from a Parcel.
     */
    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {
        public Article createFromParcel(Parcel source) {
            return new Article(source);
        }

        public Article[] newArray(int size) {
            return new Article[size];
        }
    };
}
