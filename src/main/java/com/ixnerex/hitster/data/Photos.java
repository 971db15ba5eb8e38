/*
 * Holds up to thirteen optional renditions of one image as Photo references and answers null-safe
 * queries about them: whether any is set, whether a thumbnail is a default, and which rendition to
 * fall back to. It also travels between Android components as a Parcelable, where writeToParcel
 * and the private Parcel constructor must handle the fields in the same order. Lombok supplies
 * accessors and equality over all fields, and the Jackson annotation keeps the computed empty and
 * default values out of JSON.
 */
package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode
@JsonIgnoreProperties({"empty", "default"})
public class Photos implements Parcelable, Serializable {

    // Shared instance built with the no-argument constructor, so every slot is null and isEmpty()
    // returns true for it.
    public static Photos EMPTY = new Photos();

    Photo crop_1;

    Photo crop_2;

    Photo crop_3;

    Photo cropBig;

    Photo cropSmall;

    Photo thumb;

    Photo thumbGiant;

    Photo thumbLarge;

    Photo thumbNormal;

    Photo giant;

    Photo large;

    Photo normal;

    Photo original;

    public Photos() {
    }

    // A null reference counts as empty, so callers need no separate null check before asking.
    public static boolean isEmpty(Photos photo) {
        return photo == null || photo.isEmpty();
    }

    // True when either thumbGiant or thumbNormal is present and reports itself as default; a
    // missing slot counts as not default.
    public boolean isDefault(){
        return (thumbGiant != null && thumbGiant.isDefault())
                || (thumbNormal != null && thumbNormal.isDefault());
    }

    // Prefers cropBig and falls back to thumbGiant, which may itself be null.
    public Photo cropBigOrThumbGiant() {
        return cropBig!=null ? cropBig : thumbGiant;
    }

    // True only when all thirteen slots are null.
    public boolean isEmpty() {
        return crop_1 == null
                && crop_2 == null
                && crop_3 == null
                && cropBig == null
                && cropSmall == null
                && thumb == null
                && thumbGiant == null
                && thumbLarge == null
                && thumbNormal == null
                && giant == null
                && large == null
                && normal == null
                && original == null;
    }

    // Scans the slots in a fixed priority: crops, then thumbnails, then sized renditions, with
    // original last. For example, with only large and original set it returns large, and with
    // nothing set it returns null.
    public Photo firstNonNull() {
        return crop_1 != null ? crop_1
                : crop_2 != null ? crop_2
                : crop_3 != null ? crop_3
                : cropBig != null ? cropBig
                : cropSmall != null ? cropSmall
                : thumb != null ? thumb
                : thumbGiant != null ? thumbGiant
                : thumbLarge != null ? thumbLarge
                : thumbNormal != null ? thumbNormal
                : giant != null ? giant
                : large != null ? large
                : normal != null ? normal
                : original != null ? original
                : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each slot is written as a nullable Parcelable; this order must match the reads in the
        // Parcel constructor, or values come back in the wrong slots.
        dest.writeParcelable(this.crop_1, 0);
        dest.writeParcelable(this.crop_2, 0);
        dest.writeParcelable(this.crop_3, 0);
        dest.writeParcelable(this.cropBig, 0);
        dest.writeParcelable(this.cropSmall, 0);
        dest.writeParcelable(this.thumb, 0);
        dest.writeParcelable(this.thumbGiant, 0);
        dest.writeParcelable(this.thumbLarge, 0);
        dest.writeParcelable(this.thumbNormal, 0);
        dest.writeParcelable(this.giant, 0);
        dest.writeParcelable(this.large, 0);
        dest.writeParcelable(this.normal, 0);
        dest.writeParcelable(this.original, 0);
    }

    private Photos(Parcel in) {
        // Reads in exactly the order writeToParcel wrote, using Photo's class loader to rebuild
        // each entry, which may be null.
        this.crop_1 = in.readParcelable(Photo.class.getClassLoader());
        this.crop_2 = in.readParcelable(Photo.class.getClassLoader());
        this.crop_3 = in.readParcelable(Photo.class.getClassLoader());
        this.cropBig = in.readParcelable(Photo.class.getClassLoader());
        this.cropSmall = in.readParcelable(Photo.class.getClassLoader());
        this.thumb = in.readParcelable(Photo.class.getClassLoader());
        this.thumbGiant = in.readParcelable(Photo.class.getClassLoader());
        this.thumbLarge = in.readParcelable(Photo.class.getClassLoader());
        this.thumbNormal = in.readParcelable(Photo.class.getClassLoader());
        this.giant = in.readParcelable(Photo.class.getClassLoader());
        this.large = in.readParcelable(Photo.class.getClassLoader());
        this.normal = in.readParcelable(Photo.class.getClassLoader());
        this.original = in.readParcelable(Photo.class.getClassLoader());
    }

    // Android looks up this static CREATOR to rebuild Photos from a Parcel and to allocate typed
    // arrays of them.
    public static final Creator<Photos> CREATOR = new Creator<Photos>() {
        public Photos createFromParcel(Parcel source) {
            return new Photos(source);
        }

        public Photos[] newArray(int size) {
            return new Photos[size];
        }
    };
}
