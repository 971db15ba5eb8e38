/*
 * Paints horizontal colour segments across its padded width, one per score, each as wide as its
 * percent's share of the sum of percents.
 */
package com.ixnerex.hitster.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.ixnerex.hitster.data.Score;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar split among the user's genre preferences: each score takes a share of the width in
 * proportion to its percent, in its genre's colour.
 */
public class ScoresView extends View {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    List<Score> scores = new ArrayList<>();

    public ScoresView(Context context) {
        super(context);
    }

    public ScoresView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void draw(List<Score> scores) {
        // Copying means later edits to the caller's list don't change what is painted; null paints
        // nothing.
        this.scores = scores == null ? new ArrayList<>() : new ArrayList<>(scores);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (Score s : scores) total += Math.max(0, s.getPercent());
        // With no positive percent nothing is painted, which also keeps the division below away
        // from zero.
        if (total <= 0) return;
        float x = getPaddingLeft(), width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (Score s : scores) {
            // Over 300 pixels, percents 50, 25 and 25 give 150, 75 and 75; a negative percent
            // counts as 0.
            float w = width * Math.max(0, s.getPercent()) / total;
            paint.setColor(s.getGenre() != null ? s.getGenre().parsedColor() : 0xFF808080);
            canvas.drawRect(x, getPaddingTop(), x + w, getHeight() - getPaddingBottom(), paint);
            x += w;
        }
    }
}
