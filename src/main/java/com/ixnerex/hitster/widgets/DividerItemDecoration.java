/*
 * Draws a divider above every row except the first, by reserving the drawable's height as a top
 * offset and then painting into that gap.
 */
package com.ixnerex.hitster.widgets;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the drawable between the rows of a vertical list, at the drawable's own height.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no gap, and neither does a view no longer in the adapter, whose position
        // is -1.
        if (parent.getChildAdapterPosition(view) > 0) outRect.top = divider.getIntrinsicHeight();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft(), right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) <= 0) continue;
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider sits just above the child's top margin: a child at top 100 with margin 0
            // and a 2-pixel divider gets bounds 98 to 100.
            int bottom = child.getTop() - lp.topMargin;
            divider.setBounds(left, bottom - divider.getIntrinsicHeight(), right, bottom);
            divider.draw(c);
        }
    }
}
