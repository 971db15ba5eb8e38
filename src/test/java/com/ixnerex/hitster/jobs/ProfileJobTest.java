/*
 * Walks a signed-in user's profile and the screens reached from it, using the JobScreens helpers
 * to find shown texts, click them and open the menu. From Anna's profile it goes to her followers,
 * onto Tom's profile to follow him, into his scores and an award opened in the overlay, back to
 * Anna's activity and following list, into a conversation with Tom and finally an unfollow.
 * tomsFollowers asks the server directly, so the follow and unfollow are checked beyond what the
 * screen shows.
 */
package com.ixnerex.hitster.jobs;

import static com.ixnerex.hitster.jobs.JobScreens.click;
import static com.ixnerex.hitster.jobs.JobScreens.menu;
import static com.ixnerex.hitster.jobs.JobScreens.shown;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.fragments.AppApis;
import com.ixnerex.hitster.fragments.DialogMessagesFragment;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.ProfileFragment;
import com.ixnerex.hitster.fragments.UserListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** A profile with its header, follow/unfollow, scores, awards and activity; followers and following. */
@RunWith(Jobs.Runner.class)
@Config(qualifiers = "h2400dp")
public class ProfileJobTest {

    @Test
    public void profile() {
        Jobs.signIn("anna@example.com", "anna1234");
        HostActivity host = Jobs.launch();
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        menu(host, R.id.menu_profile);
        Jobs.until("the profile", () -> host.getTopFragment() instanceof ProfileFragment);
        shown(host, "Anna Berg");
        shown(host, "Music all day.");
        // The follower count is a tappable text; "1 follower" opens the followers list.
        click(shown(host, "1 follower"));
        Jobs.until("followers", () -> host.getTopFragment() instanceof UserListFragment);
        TextView tom = shown(host, "Tom Reed");
        // The followers list must not show the empty-activity text.
        assertNull(JobScreens.find(host.getTopFragment().getView(), host.getString(R.string.no_activity)));
        click(tom);
        Jobs.until("Tom's profile", () -> host.getTopFragment() instanceof ProfileFragment);
        shown(host, "Jazz and coffee.");
        click(shown(host, "Follow"));
        shown(host, "Unfollow");
        assertTrue(tomsFollowers().contains("Anna"));
        // scores, then the first pick's awards, one of them opened over the screen
        click(shown(host, "Score"));
        shown(host, "points");
        click(shown(host, "First words"));
        // The award opens inside the overlay container, so the text is searched there rather than
        // in the top fragment.
        View overlay = host.findViewById(R.id.overlay_container);
        shown(host, () -> overlay, "Write your first review or comment.");
        // The first back closes the overlay; idle lets it settle before the next back leaves Tom's
        // profile.
        host.back();
        Jobs.idle();
        // Anna's own activity and following list, and unfollow from there
        host.back();
        Jobs.until("followers", () -> host.getTopFragment() instanceof UserListFragment);
        host.back();
        Jobs.until("Anna's profile", () -> host.getTopFragment() instanceof ProfileFragment);
        shown(host, "My activity");
        shown(host, "started following you");
        click(shown(host, "1 following"));
        Jobs.until("following", () -> host.getTopFragment() instanceof UserListFragment);
        click(shown(host, "Tom Reed"));
        Jobs.until("Tom's profile", () -> host.getTopFragment() instanceof ProfileFragment);
        // the message button, shown to those who follow him, opens a conversation with him
        Jobs.until("the message button", () -> host.getTopFragment().getView().findViewById(R.id.messages).getVisibility() == View.VISIBLE);
        click(host.getTopFragment().getView().findViewById(R.id.messages));
        Jobs.until("the conversation", () -> host.getTopFragment() instanceof DialogMessagesFragment);
        host.back();
        Jobs.until("Tom's profile", () -> host.getTopFragment() instanceof ProfileFragment);
        click(shown(host, "Unfollow"));
        shown(host, "Follow");
        // After the unfollow the count reads "0 followers".
        shown(host, "0 followers");
        assertFalse(tomsFollowers().contains("Anna"));
    }

    /**
     * Asks the users API for the first 20 followers of user "2" from offset 0, blocking until the
     * reply; the vector's string form is enough for a contains check on a name.
     */
    static String tomsFollowers() {
        return AppApis.users().getFollowers("2", 20, 0).toBlocking().single().vector().toString();
    }
}
