/*
 * Covers a radio's page, the player and the radio's chat room. Tom, signed in first, joins radio
 * 17's chat over WebSockets and posts a message; Anna then opens the radio from the player's list,
 * plays it, opens its chat through the chat button and sends a reply that Tom's listener must
 * receive. texts is shared with the podcast tests for finding rows by their text, and openChat
 * relays the ChatActvity hop back into the host; the other test stops a seeded server before
 * opening the chat to get the error dialog.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.websockets.WebSockets;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.fragments.ChatActvity;
import com.ixnerex.hitster.fragments.ChatRoomMessagesFragment;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.RadioFragment;
import com.ixnerex.hitster.player.RadioPlayer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A radio's page plays it, and the player's chat button opens its chat room. */
@RunWith(Jobs.Runner.class)
public class RadioChatJobTest {

    @Before
    public void streams() {
        // Every source reports ten minutes with no preparation delay, so radios start at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    /** All the texts a list shows. */
    static String texts(View view) {
        // Walks the tree depth first, appending each TextView's text plus a newline; startsWith on
        // a row therefore tests its first text.
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    /** The player's chat button opens the chat room through ChatActvity. */
    static void openChat(HostActivity host) {
        // The chat tap starts ChatActvity; it is built with that intent, and the activity it
        // starts in turn is delivered to the host as a new intent.
        host.getTopFragment().getView().findViewById(R.id.chat).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        ChatActvity relay = Robolectric.buildActivity(ChatActvity.class, chat).setup().get();
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(host, shadowOf(relay).getNextStartedActivity());
        Jobs.until("the chat room", () -> host.getTopFragment() instanceof ChatRoomMessagesFragment);
    }

    @Test
    public void aChatRoomWhoseMessagesFailToLoadShowsTheError() throws Exception {
        try (SeededServer s = new SeededServer(c -> { })) {
            Jobs.signIn("anna@example.com", "anna1234");
            HostActivity host = Jobs.launch();
            RadioPlayer player = PlayerJobTest.player();
            // Waits until a default radio is loaded, so only the chat room's request meets the
            // stopped server.
            Jobs.until("the default radio", () -> host.getTopFragment() instanceof PlayerFragment && player.current() != null);
            s.server.stop();
            openChat(host);
            Jobs.until("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                    && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        }
    }

    @Test
    public void openARadioPlayItAndChatInItsRoom() throws Exception {
        // tom is in the room of "Rock Garage" (radio 17) already, and says hello
        User tom = Jobs.signIn("tom@example.com", "tom12345");
        WebSockets toms = new WebSockets();
        // Tom's socket listens on room 17 before sending, so his own message comes back and makes
        // the count 1.
        toms.connect();
        List<Object> heardByTom = new CopyOnWriteArrayList<>();
        toms.startListenChatRoomChannel("17", heardByTom::add);
        toms.sendChatRoomMessage(tom.getAuthenticationToken(), "17", "Hello from Tom", null, null);
        Jobs.until("tom's message", () -> heardByTom.size() == 1);

        Jobs.signIn("anna@example.com", "anna1234");
        HostActivity host = Jobs.launch();
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        RecyclerView radios = host.getTopFragment().getView().findViewById(android.R.id.list);
        Jobs.until("Rock Garage listed", () -> texts(radios).contains("Rock Garage"));
        // Every row whose first text is "Rock Garage" is clicked.
        for (int i = 0; i < radios.getChildCount(); i++) {
            if (texts(radios.getChildAt(i)).startsWith("Rock Garage")) radios.getChildAt(i).performClick();
        }
        Jobs.until("the radio's page", () -> host.getTopFragment() instanceof RadioFragment);
        View page = host.getTopFragment().getView();
        assertEquals("Rock Garage", ((TextView) page.findViewById(R.id.radio_name)).getText().toString());
        RadioPlayer player = PlayerJobTest.player();
        page.findViewById(R.id.play).performClick();
        // Passes only when the player is on top, playing, and its current radio has id "17".
        Jobs.until("the player with Rock Garage playing",
                () -> host.getTopFragment() instanceof PlayerFragment && player.isPlaying()
                        && "17".equals(player.current().getId()));

        openChat(host);
        View room = host.getTopFragment().getView();
        RecyclerView messages = room.findViewById(android.R.id.list);
        // Anna's room loads the message Tom sent before she arrived.
        Jobs.until("tom's earlier message", () -> texts(messages).contains("Hello from Tom"));

        ((EditText) room.findViewById(R.id.message)).setText("Hi Tom, Anna here");
        room.findViewById(R.id.send).performClick();
        Jobs.until("anna's message on her screen", () -> texts(messages).contains("Hi Tom, Anna here"));
        // A second message heard by Tom's listener is Anna's, as the next line checks.
        Jobs.until("anna's message reaching tom", () -> heardByTom.size() == 2);
        assertTrue(String.valueOf(heardByTom.get(1)).contains("Hi Tom, Anna here"));
        // Closes Tom's socket at the end of the test.
        toms.disconnect();
    }
}
