package com.ixnerex.hitster.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * One size of an image: its url, its pixel size and whether it is the server's default picture.
 */
@Data
@NoArgsConstructor
public class Photo implements Parcelable, Serializable {
    String url;
    int width;
    int height;
    @JsonProperty("default") boolean isDefault;

    /**
     * Height over width, for DynamicHeightImageView.setHeightRatio; 0 when the width is unknown.
     */
    public double ratio() {
        return width > 0 ? (double) height / width : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeByte(isDefault ? (byte) 1 : (byte) 0);
    }

    private Photo(Parcel in) {
        url = in.readString();
        width = in.readInt();
        height = in.readInt();
        isDefault = in.readByte() != 0;
    }

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
