/*
 * Sets up two senders before Anna signs in. Tom writes an earlier message over his own web socket
 * in a dialog with user "1", and Cara creates her own dialog and keeps a socket open. Anna then
 * opens the dialogs list from the drawer and opens Tom's conversation by picking him from her
 * followers. Live messages in that conversation must show exactly once, and Cara's must not show
 * there. After she sends a text and a song, live messages must still show once, and Cara's message
 * must be found in Cara's own conversation.
 */
package com.ixnerex.hitster.jobs;

import static com.ixnerex.hitster.jobs.JobScreens.click;
import static com.ixnerex.hitster.jobs.JobScreens.menu;
import static com.ixnerex.hitster.jobs.JobScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.SearchView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.websockets.WebSockets;
import com.ixnerex.hitster.data.Dialog;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.fragments.AppApis;
import com.ixnerex.hitster.fragments.DialogMessagesFragment;
import com.ixnerex.hitster.fragments.DialogsFragment;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.SelectSongFragment;
import com.ixnerex.hitster.fragments.UserListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The dialogs list, a dialog with a follower, earlier and live messages, a text and a song sent. */
@RunWith(Jobs.Runner.class)
@Config(qualifiers = "h2400dp")
public class MessagesJobTest {

    @Test
    public void messages() {
        // Tom, who follows Anna, has written to her before
        User tom = Jobs.signIn("tom@example.com", "tom12345");
        // createDialog("1") is called while Tom is signed in and gives the dialog whose id his
        // messages are sent to.
        Dialog dialog = AppApis.dialogs().createDialog("1").toBlocking().single();
        // Each sender has its own WebSockets connection, connected before any send; a message
        // names the sender's token and the dialog id, and the last two arguments stay null here.
        WebSockets tomsSocket = new WebSockets();
        tomsSocket.connect();
        tomsSocket.sendDialogMessage(tom.getAuthenticationToken(), dialog.getId(), "Earlier hello", null, null);
        // Cara writes to Anna in a dialog of their own
        AppApis.signUp("cara", "cara@example.com", "cara1234");
        User cara = Jobs.signIn("cara@example.com", "cara1234");
        Dialog carasDialog = AppApis.dialogs().createDialog("1").toBlocking().single();
        WebSockets carasSocket = new WebSockets();
        carasSocket.connect();

        Jobs.signIn("anna@example.com", "anna1234");
        HostActivity host = Jobs.launch();
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        menu(host, R.id.menu_messages);
        Jobs.until("dialogs", () -> host.getTopFragment() instanceof DialogsFragment);
        // Tom's earlier message must already appear in the dialogs list, before any conversation
        // is opened.
        shown(host, "Earlier hello");
        shown(host, "Tom Reed");

        // a new dialog: pick a follower
        assertTrue(shadowOf(host).clickMenuItem(R.id.menu_add));
        Jobs.until("followers", () -> host.getTopFragment() instanceof UserListFragment);
        // Picking Tom opens the existing conversation, which the earlier message showing inside it
        // confirms.
        click(shown(host, "Tom Reed"));
        Jobs.until("the conversation", () -> host.getTopFragment() instanceof DialogMessagesFragment);
        shown(host, "Earlier hello");

        // in Tom's conversation, Tom's live message shows once and Cara's not at all
        carasSocket.sendDialogMessage(cara.getAuthenticationToken(), carasDialog.getId(), "Live from Cara", null, null);
        tomsSocket.sendDialogMessage(tom.getAuthenticationToken(), dialog.getId(), "Live from Tom", null, null);
        shown(host, "Live from Tom");
        String texts = JobScreens.texts(host.getTopFragment().getView(), new StringBuilder()).toString();
        // Splitting with limit -1 keeps a trailing empty part, so parts minus one is the number of
        // occurrences: "|x|Live from Tom" splits into two parts, giving 1, while a doubled row
        // would give 2.
        assertEquals(texts, 1, texts.split("Live from Tom", -1).length - 1);
        assertFalse(texts, texts.contains("Live from Cara"));

        // The first EditText under the conversation is taken as the message field.
        JobScreens.<EditText>first(host.getTopFragment().getView(), EditText.class).setText("Hi Tom");
        host.findViewById(R.id.send).performClick();
        shown(host, "Hi Tom");

        host.findViewById(R.id.plus).performClick();
        Jobs.until("song selection", () -> host.getTopFragment() instanceof SelectSongFragment);
        // The options menu is rebuilt and idled so that the song selection's search item exists in
        // the shadow's menu.
        host.invalidateOptionsMenu();
        Jobs.idle();
        SearchView search = (SearchView) shadowOf(host).getOptionsMenu().findItem(R.id.menu_search).getActionView();
        // Submitting the query with true runs the search, whose result row is then tapped.
        search.setQuery("Lantern", true);
        click(shown(host, "Lantern Light"));
        Jobs.until("the conversation", () -> host.getTopFragment() instanceof DialogMessagesFragment);
        shown(host, "Lantern Light");
        // back from the song selection, the conversation listens once: a live message shows once
        tomsSocket.sendDialogMessage(tom.getAuthenticationToken(), dialog.getId(), "After the song", null, null);
        // Tom sends a second message and the test waits for it, so by then the first has been
        // handled and a duplicate of it would already be on screen.
        tomsSocket.sendDialogMessage(tom.getAuthenticationToken(), dialog.getId(), "And one more", null, null);
        shown(host, "And one more");
        texts = JobScreens.texts(host.getTopFragment().getView(), new StringBuilder()).toString();
        assertEquals(texts, 1, texts.split("After the song", -1).length - 1);
        tomsSocket.disconnect();

        // Cara's message is in her conversation
        host.back();
        Jobs.until("dialogs", () -> host.getTopFragment() instanceof DialogsFragment);
        click(shown(host, "Cara"));
        Jobs.until("Cara's conversation", () -> host.getTopFragment() instanceof DialogMessagesFragment);
        shown(host, "Live from Cara");
        carasSocket.disconnect();
    }
}
