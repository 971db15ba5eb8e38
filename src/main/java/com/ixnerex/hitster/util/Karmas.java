package com.ixnerex.hitster.util;

import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.HasKarma;

public class Karmas {

    /**
     * Sets the karma '{@code t}' into the '{@code textView}'.
     *
     * @param textView the karma display view ({@link TextView}).
     * @param t the object which has a karma.
     */
    public static void draw(TextView textView, HasKarma t) {

        int rating = t.getKarma();

        // Only positive values need an explicit "+": negatives already carry "-", and zero prints
        // as "0".
        textView.setText((rating > 0 ? "+" : "") + rating);

        // Green above zero, red below zero, grey at exactly zero.
        textView.setTextColor(textView.getResources().getColor(rating > 0
                ? android.R.color.holo_green_dark
                : rating < 0
                ? android.R.color.holo_red_dark
                : R.color.hitster_grey ));
    }

}
