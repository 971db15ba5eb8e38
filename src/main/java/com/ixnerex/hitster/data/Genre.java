/*
 * Music genre whose color string is turned into an Android color int through a shared cache; it
 * can be passed between components as a Parcelable.
 */
package com.ixnerex.hitster.data;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.util.ArrayMap;

import java.io.Serializable;
import java.util.Map;

import lombok.Data;

@Data
public class Genre implements Parcelable,HasId,Serializable {

    /**
     * Shared by every Genre and keyed by the color string, so each distinct valid color is parsed
     * once.
     */
    static final Map<String,Integer> COLOR_CACHE = new ArrayMap<>();

    String id;
    String name;
    String color;
    String altName;

    public Genre(String id, String name, String color, String altName) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.altName = altName;
    }

    public Genre() {}

    public int parsedColor(){
        Integer intColor = COLOR_CACHE.get(color);
        if(intColor != null){
            return intColor;
        } else {
            // Null or empty colors fall back to gray without touching the cache.
            if (color == null || color.isEmpty()) {
                return Color.GRAY;
            }
            try {
                // For example #FF0000 parses to 0xFFFF0000, which is stored and returned.
                intColor = Color.parseColor(color);
                COLOR_CACHE.put(color,intColor);
                return intColor;
            } catch (IllegalArgumentException iae){
                return Color.GRAY;
            }

        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.color);
        dest.writeString(this.altName);
    }

    /**
     * Must read fields in the order writeToParcel writes them (id, name, color, altName), or
     * values land in the wrong fields.
     */
    private Genre(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.color = in.readString();
        this.altName = in.readString();
    }

    public static final Parcelable.Creator<Genre> CREATOR = new Parcelable.Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel source) {
            return new Genre(source);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };
}
