/*
 * Exercises how RxActivity routes menu items, key presses and back presses to subscribers, on an
 * activity Robolectric has built and taken through setup. Option handlers stack: the newest
 * subscription for an item id takes the item until it unsubscribes. Back presses go to the
 * registered handlers before the activity may finish.
 */
package com.ixnerex.hitster.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.MenuItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import rx.Subscription;

@RunWith(RobolectricTestRunner.class)
public class RxActivityTest {

    /**
     * JUnit makes a new test instance for each test method, so each test gets its own activity and
     * no subscriptions carry over.
     */
    final RxActivity activity = Robolectric.buildActivity(RxActivity.class).setup().get();

    @Test
    public void newestOptionHandlerTakesTheItemUntilItUnsubscribes() {
        List<String> got = new ArrayList<>();
        activity.optionItemSelects(android.R.id.home).subscribe(x -> got.add("toggle"));
        // This one subscription covers both home and item 7, and it is newer than the toggle
        // handler, so it takes the first home press alone.
        Subscription back = activity.optionItemSelects(android.R.id.home, 7).subscribe(x -> got.add("back"));
        MenuItem home = new RoboMenuItem(android.R.id.home);

        assertTrue(activity.onOptionsItemSelected(home));
        back.unsubscribe();
        assertTrue(activity.onOptionsItemSelected(home));
        // Item 7's only handler went away with back, so the item is reported unhandled and nothing
        // is logged.
        assertFalse(activity.onOptionsItemSelected(new RoboMenuItem(7)));
        // The older toggle handler saw only the second press, after back had unsubscribed.
        assertEquals(List.of("back", "toggle"), got);
    }

    @Test
    public void subscribedKeysAreConsumedAndBackTriesHandlersFirst() {
        List<Integer> keys = new ArrayList<>();
        activity.keyDowns(KeyEvent.KEYCODE_VOLUME_UP).subscribe(e -> keys.add(e.getKeyCode()));
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertEquals(List.of(KeyEvent.KEYCODE_VOLUME_UP), keys);

        boolean[] video = {true};
        // The handler returns true only while the flag is set, and clears it. The first press is
        // consumed, and the second falls through and finishes the activity.
        activity.getBackPresses().add(() -> { boolean was = video[0]; video[0] = false; return was; });
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
