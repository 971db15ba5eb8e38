/*
 * Checks the drawer's user block and its rows. The server is seeded with one dialog from user 2,
 * marked unread for user 1, holding a single message. The test waits for the name, city and unread
 * count to appear. It then clicks each row in turn and expects that row's screen on top with one
 * more back stack entry.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.fragments.ChartsFragment;
import com.ixnerex.hitster.fragments.DialogsFragment;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.NewsFragment;
import com.ixnerex.hitster.fragments.NotificationsFragment;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The drawer shows the signed-in user and each of its rows opens its screen. */
@RunWith(Jobs.Runner.class)
public class DrawerJobTest {

    @Test
    public void drawerShowsTheUserAndUnreadCountAndOpensEachScreen() throws Exception {
        try (SeededServer s = new SeededServer(c -> {
            // The dialog's unread_for and its single last message are what make the drawer's
            // unread count read 1.
            c.withArray("dialogs").addObject().put("id", "1").put("user_a", "2").put("user_b", "1").put("unread_for", "1")
                    .put("last_message_id", "1").put("updated_at", "2015-06-20T10:00:00.000Z");
            c.withArray("dialog_messages").addObject().put("id", "1").put("dialog_id", "1").put("user_id", "2")
                    .put("text", "Hi Anna").put("created_at", "2015-06-20T10:00:00.000Z");
        })) {
            Jobs.signIn("anna@example.com", "anna1234");
            HostActivity host = Jobs.launch();
            Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
            DrawerLayout drawer = host.findViewById(R.id.drawer_layout);
            drawer.openDrawer(Gravity.START, false);
            View menu = host.findViewById(R.id.left_drawer);
            Jobs.until("the user block", () -> "Anna Berg".equals(text(menu, R.id.drawer_profile_name)));
            assertEquals("Oslo", text(menu, R.id.drawer_profile_city));
            Jobs.until("the unread count", () -> "1".equals(text(menu, R.id.unread_count)));
            // isShown confirms the badge is visible, not only filled in.
            assertTrue(menu.findViewById(R.id.unread_count).isShown());

            open(host, R.id.menu_news, NewsFragment.class);
            open(host, R.id.menu_search, ChartsFragment.class);
            open(host, R.id.menu_activity, NotificationsFragment.class);
            open(host, R.id.menu_messages, DialogsFragment.class);
            open(host, R.id.menu_profile, ProfileFragment.class);
            // The header block also opens the profile, and it has to push a new entry even though
            // a profile is already on top.
            open(host, R.id.profile_parent, ProfileFragment.class);
            // Ends back on the player.
            open(host, R.id.menu_listen_hitster, PlayerFragment.class);
        }
    }

    static void open(HostActivity host, int row, Class<?> screen) {
        // Counting entries before the click makes each step prove that a screen was pushed.
        // Checking only the top screen would pass for the second profile row without any
        // navigation.
        int before = host.getFragmentManager().getBackStackEntryCount();
        host.findViewById(R.id.left_drawer).findViewById(row).performClick();
        Jobs.until(screen.getSimpleName(), () -> screen.isInstance(host.getTopFragment())
                && host.getFragmentManager().getBackStackEntryCount() == before + 1);
    }

    static String text(View parent, int id) {
        // Searches under parent only, so ids are looked up within the drawer.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
