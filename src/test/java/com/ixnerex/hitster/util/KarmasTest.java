/*
 * Checks that Karmas.draw writes a karma number into a TextView with its sign and a colour chosen
 * by that sign, under Robolectric so the colour resources resolve.
 */
package com.ixnerex.hitster.util;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ixnerex.hitster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KarmasTest {

    /**
     * Each case gets its own new view, and the karma goes in through a lambda.
     */
    private TextView drawn(int karma) {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        Karmas.draw(view, () -> karma);
        return view;
    }

    @Test
    public void signAndColourFollowTheKarma() {
        // A positive value gets an explicit plus (5 gives "+5"), a negative one keeps its minus,
        // and zero is shown with no sign.
        TextView up = drawn(5), down = drawn(-3), zero = drawn(0);
        assertEquals("+5", up.getText().toString());
        assertEquals("-3", down.getText().toString());
        assertEquals("0", zero.getText().toString());
        // Expected colours come from the same resources, so the test never depends on their
        // numeric values.
        int green = up.getResources().getColor(android.R.color.holo_green_dark);
        int red = up.getResources().getColor(android.R.color.holo_red_dark);
        int grey = up.getResources().getColor(R.color.hitster_grey);
        assertEquals(green, up.getCurrentTextColor());
        assertEquals(red, down.getCurrentTextColor());
        assertEquals(grey, zero.getCurrentTextColor());
    }
}
