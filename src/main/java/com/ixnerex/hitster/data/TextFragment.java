/*
 * Piece of text paired with an optional Style that renders it as a typeface span. Instances travel
 * as Parcelables, with the style stored as its enum ordinal or -1 for none.
 */
package com.ixnerex.hitster.data;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.ixnerex.hitster.util.CustomTypefaceSpan;

import java.io.Serializable;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

/**
 * Equality, hashing and toString cover both fragment and style.
 */
@ToString
@EqualsAndHashCode
@Data
public class TextFragment implements Parcelable, Serializable {
    String fragment;
    Style style;

    public TextFragment(String fragment, Style style) {
        this.fragment = fragment;
        this.style = style;
    }

    public TextFragment(){

    }

    /**
     * Each constant builds its own span, so adding a style means implementing span().
     */
    public static enum Style {
        BOLD {
            @Override
            public CustomTypefaceSpan span(Context context) {
                // Loads the bold font asset through Calligraphy's TypefaceUtils each time a span
                // is requested, using the fragment's context.
                return new CustomTypefaceSpan("sans-serif",  TypefaceUtils.load(context.getAssets(), "fonts/CintaBold.otf"));
            }
        };

        public abstract CustomTypefaceSpan span(Context context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fragment);
        // -1 marks a missing style; otherwise the ordinal indexes Style.values() on read, so
        // constant order is part of the parcel format.
        dest.writeInt(style == null ? -1 : style.ordinal());
    }


    private TextFragment(Parcel in) {
        fragment = in.readString();
        int tmpStyle = in.readInt();
        // With only BOLD defined, 0 reads back as BOLD and -1 as null.
        this.style = tmpStyle == -1 ? null : Style.values()[tmpStyle];
    }

    public static final Creator<TextFragment> CREATOR = new Creator<TextFragment>() {
        @Override
        public TextFragment createFromParcel(Parcel in) {
            return new TextFragment(in);
        }

        @Override
        public TextFragment[] newArray(int size) {
            return new TextFragment[size];
        }
    };
}
