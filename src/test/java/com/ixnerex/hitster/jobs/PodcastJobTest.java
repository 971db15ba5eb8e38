/*
 * Drives the podcast screens end to end: from the player's podcasts tab into the "Liner Notes"
 * episode list, onto an episode's page with its reviews, and through single-episode and
 * whole-podcast downloads, removal and playback. Before each test a media-info hook records every
 * data source the shadow media player opens, so a test can tell a file on the device from a
 * stream. The static helpers chain together: linerNotes returns the episode list, row and shows
 * find rows by their leading text and check their buttons, and episodePlay plus
 * playOfflineShowsTheError take an episode's page to the offline error.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import androidx.test.platform.app.InstrumentationRegistry;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.PodcastsApi;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.PodcastEpisodeFragment;
import com.ixnerex.hitster.fragments.PodcastFragment;
import com.ixnerex.hitster.player.RadioPlayer;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** A podcast's episodes, an episode's reviews, downloads to listen offline, removing one. */
@RunWith(Jobs.Runner.class)
@Config(qualifiers = "h1600dp") // a tall screen shows every episode row
public class PodcastJobTest {
    /**
     * Each data source the media player opens, in order; copy-on-write so the provider can add
     * while the test reads. The last test clears it right before playing, so its size counts only
     * that play.
     */
    final List<DataSource> played = new CopyOnWriteArrayList<>();

    /**
     * Runs before every test; the transform makes every file-descriptor source equal
     * DataSource.toDataSource("a stored file"), the value the assertions compare against.
     */
    @Before
    public void streams() {
        // a source opened from a file descriptor (a file on the device) is named "a stored file"
        DataSource.setFileDescriptorTransform((fd, offset) -> "a stored file");
        // Records each source, then reports a 600 000 ms (ten-minute) track with a preparation
        // delay of 0, so it is prepared at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(600_000, 0);
        });
    }

    /** The row of the list whose texts start with {@code text}, or null. */
    static View row(RecyclerView list, String text) {
        // Only attached children are scanned, so rows scrolled out of view are never found; this
        // is why the class asks for a tall screen and the second-page test scrolls. The first row
        // in layout order whose text starts with the prefix wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (RadioChatJobTest.texts(list.getChildAt(i)).startsWith(text)) return list.getChildAt(i);
        }
        return null;
    }

    /**
     * A null row yields false instead of a lookup; isShown is true only if the view and all its
     * ancestors are visible.
     */
    static boolean shows(View row, int id) {
        return row != null && row.findViewById(id).isShown();
    }

    /** From the player's podcasts tab to the episodes of "Liner Notes". */
    static RecyclerView linerNotes(HostActivity host) {
        // Waits for each screen before touching it: the player, then the podcasts list holding
        // "Liner Notes", then a PodcastFragment whose list already has a row starting with "2".
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        host.getTopFragment().getView().findViewById(R.id.podcasts).performClick();
        RecyclerView podcasts = host.getTopFragment().getView().findViewById(android.R.id.list);
        Jobs.until("Liner Notes listed", () -> row(podcasts, "Liner Notes") != null);
        row(podcasts, "Liner Notes").performClick();
        Jobs.until("the podcast's episodes", () -> host.getTopFragment() instanceof PodcastFragment
                && row((RecyclerView) host.getTopFragment().getView().findViewById(R.id.list), "2") != null);
        // The list is read again from the top fragment because the earlier list belonged to the
        // podcasts screen.
        return host.getTopFragment().getView().findViewById(R.id.list);
    }

    @Test
    public void playingAnEpisodeOfflineWithNothingStoredShowsTheError() throws Exception {
        // An empty seeding lambda gives a server with the default data; try-with-resources closes
        // it when the test ends.
        try (SeededServer s = new SeededServer(c -> { })) {
            Jobs.signIn("anna@example.com", "anna1234");
            HostActivity host = Jobs.launch();
            row(linerNotes(host), "1").performClick();
            playOfflineShowsTheError(s, host);
        }
    }

    /** The play button of the episode's page, once the page shows it. */
    static View episodePlay(HostActivity host) {
        Jobs.until("the episode's page", () -> host.getTopFragment() instanceof PodcastEpisodeFragment
                && shows(host.getTopFragment().getView(), R.id.play));
        return host.getTopFragment().getView().findViewById(R.id.play);
    }

    /** On the episode's page, offline, a tap on play shows the error dialog. */
    static void playOfflineShowsTheError(SeededServer s, HostActivity host) throws Exception {
        // The page is loaded while the server still runs; only the tap on play meets the stopped
        // server.
        View play = episodePlay(host);
        s.server.stop();
        play.performClick();
        // Passes once the newest alert dialog exists and is showing.
        Jobs.until("the error", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void playingAnEpisodeOfflineThatIsNotStoredShowsTheErrorNotAStoredOne() throws Exception {
        try (SeededServer s = new SeededServer(c -> { })) {
            Jobs.signIn("anna@example.com", "anna1234");
            HostActivity host = Jobs.launch();
            RecyclerView list = linerNotes(host);
            // Stores episode 1, then plays episode 2 offline; the final assertion proves episode
            // 1's stored file was never opened in its place.
            row(list, "1").findViewById(R.id.download).performClick();
            Jobs.until("the first episode stored", () -> shows(row(list, "1"), R.id.delete));
            row(list, "2").performClick();
            playOfflineShowsTheError(s, host);
            assertFalse(played.contains(DataSource.toDataSource("a stored file")));
        }
    }

    @Test
    public void anEpisodeOfTheSecondPagePlaysItself() throws Exception {
        // Seeds extra episodes of podcast 1 over the ids 101 to 119, each named "Old " + id, 600
        // seconds long, with its own stream path, so the list has a second page.
        try (SeededServer s = new SeededServer(c -> SeededServer.add(c, "episodes", 101, 119, i ->
                JsonNodeFactory.instance.objectNode().put("id", String.valueOf(i)).put("podcast_id", "1")
                        .put("name", "Old " + i).put("duration", 600).put("file", "/streams/old-" + i + ".wav")))) {
            Jobs.signIn("anna@example.com", "anna1234");
            HostActivity host = Jobs.launch();
            RecyclerView list = linerNotes(host);
            // Each poll scrolls 400 px and lays the screen out again, until a row starting with
            // "21" is attached.
            Jobs.until("the second page", () -> {
                list.scrollBy(0, 400);
                JobScreens.layout(host);
                return row(list, "21") != null;
            });
            row(list, "21").performClick();
            episodePlay(host).performClick();
            RadioPlayer player = PlayerJobTest.player();
            Jobs.until("the episode playing", () -> host.getTopFragment() instanceof PlayerFragment && player.isPlaying());
            // The 21st row, reached only after paging, must play "Old 119".
            assertEquals("Old 119", player.current().getPodcast().getCurrentEpisode().getName());
        }
    }

    @Test
    public void readEpisodesAndReviewsDownloadListenOfflineAndRemove() throws Exception {
        // tom reviews the first episode of "Liner Notes"
        Jobs.signIn("tom@example.com", "tom12345");
        // A fresh PodcastFragment injected from the app component lends its PodcastsApi while tom
        // is signed in; reflection reaches the private "podcastsApi" field, and
        // toBlocking().single() waits until the review exists.
        PodcastFragment injected = new PodcastFragment();
        HitsterApp.component(Jobs.app()).inject(injected);
        Field api = PodcastFragment.class.getDeclaredField("podcastsApi");
        api.setAccessible(true);
        ((PodcastsApi) api.get(injected)).createEpisodeReview("1", 5, "Loud and clear", "Drums done right").toBlocking().single();

        Jobs.signIn("anna@example.com", "anna1234");
        HostActivity host = Jobs.launch();
        // an episode's page shows tom's review
        RecyclerView episodes = linerNotes(host);
        row(episodes, "1").performClick();
        Jobs.until("the episode's review", () -> host.getTopFragment() instanceof PodcastEpisodeFragment
                && RadioChatJobTest.texts(host.getTopFragment().getView()).contains("Loud and clear"));
        // Back from the episode's page, the test waits until the podcast list shows row "2" again
        // before looking it up afresh.
        host.back();
        Jobs.until("the podcast again", () -> host.getTopFragment() instanceof PodcastFragment
                && row((RecyclerView) host.getTopFragment().getView().findViewById(R.id.list), "2") != null);

        // download the first episode, then the whole podcast; the app pauses and resumes meanwhile
        RecyclerView list = host.getTopFragment().getView().findViewById(R.id.list);
        assertTrue(shows(row(list, "1"), R.id.download));
        row(list, "1").findViewById(R.id.download).performClick();
        Jobs.until("the first episode stored", () -> shows(row(list, "1"), R.id.delete));
        assertFalse(shows(row(list, "2"), R.id.delete));
        // The list's first child is the podcast header, carrying the whole-podcast download and
        // play buttons.
        View header = list.getChildAt(0);
        assertTrue(shows(header, R.id.download));
        header.findViewById(R.id.download).performClick();
        // Progress shows straight after the tap, before any episode is stored.
        assertTrue(shows(header, R.id.download_progress));
        // Pausing and resuming mid-download; the wait below checks the download still completes
        // and the header's download button returns.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(host);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(host);
        Jobs.until("the whole podcast stored", () -> shows(row(list, "2"), R.id.delete) && shows(header, R.id.download));

        // remove the second episode from the device
        row(list, "2").findViewById(R.id.delete).performClick();
        // Tapping delete opens a confirmation; its positive button performs the removal.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.until("the second episode removed", () -> shows(row(list, "2"), R.id.download));

        // play the podcast: its stored first episode plays from the device
        played.clear();
        header.findViewById(R.id.play).performClick();
        RadioPlayer player = PlayerJobTest.player();
        Jobs.until("the episode playing", () -> host.getTopFragment() instanceof PlayerFragment && player.isPlaying());
        assertEquals("Recording drums", player.current().getPodcast().getCurrentEpisode().getName());
        // Exactly one source, and it is the transformed file descriptor: the stored first episode
        // played from the device, not a stream.
        assertEquals(1, played.size());
        assertEquals(DataSource.toDataSource("a stored file"), played.get(0));

        // the chat button belongs to radios: with an episode playing, a tap leaves the player be
        View chat = host.getTopFragment().getView().findViewById(R.id.chat);
        assertTrue(chat.isShown());
        chat.performClick();
        // Lets any work the tap queued finish before checking that the player is still on top.
        Jobs.idle();
        assertTrue(host.getTopFragment() instanceof PlayerFragment);
    }
}
