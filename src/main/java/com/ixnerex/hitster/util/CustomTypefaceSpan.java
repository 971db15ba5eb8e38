/*
 * Text span that puts a given Typeface on the paint both when text is measured and when it is
 * drawn. Both paths go through apply, so the measured width matches what is drawn. family only
 * reaches TypefaceSpan's constructor.
 */
package com.ixnerex.hitster.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws its text in the given Typeface, keeping the bold/italic the text already asks for.
 */
public class CustomTypefaceSpan extends TypefaceSpan {
    private final Typeface newType;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        newType = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        apply(ds, newType);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint, newType);
    }

    private static void apply(Paint paint, Typeface tf) {
        // With a null typeface the paint is left exactly as it was.
        if (tf == null) return;
        Typeface old = paint.getTypeface();
        // Styles the old typeface had but the new one lacks are faked. For example, old
        // BOLD|ITALIC (3) with new BOLD (1) gives 3 & ~1 = 2, which is ITALIC, so only italic is
        // faked. With no old typeface the style counts as 0 and nothing is faked.
        int fake = (old == null ? 0 : old.getStyle()) & ~tf.getStyle();
        if ((fake & Typeface.BOLD) != 0) paint.setFakeBoldText(true);
        // A negative skew slants the glyphs to the right, like italic.
        if ((fake & Typeface.ITALIC) != 0) paint.setTextSkewX(-0.25f);
        paint.setTypeface(tf);
    }
}
