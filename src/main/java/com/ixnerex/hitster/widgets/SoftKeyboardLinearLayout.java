package com.ixnerex.hitster.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A LinearLayout filling the window that tells its listeners when the soft keyboard shows or
 * hides, seen as its height shrinking or growing by more than a quarter of the screen.
 */
public class SoftKeyboardLinearLayout extends LinearLayout {

    public interface SoftKeyboardLsner {
        void onSoftKeyboardShow();

        void onSoftKeyboardHide();
    }

    final List<SoftKeyboardLsner> lsners = new ArrayList<>();
    boolean shown;

    public SoftKeyboardLinearLayout(Context context) {
        super(context);
    }

    public SoftKeyboardLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addSoftKeyboardLsner(SoftKeyboardLsner lsner) {
        lsners.add(lsner);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (oldh == 0 || w != oldw) return;
        int threshold = getResources().getDisplayMetrics().heightPixels / 4;
        if (!shown && oldh - h > threshold) {
            shown = true;
            for (SoftKeyboardLsner l : new ArrayList<>(lsners)) l.onSoftKeyboardShow();
        } else if (shown && h - oldh > threshold) {
            shown = false;
            for (SoftKeyboardLsner l : new ArrayList<>(lsners)) l.onSoftKeyboardHide();
        }
    }
}
