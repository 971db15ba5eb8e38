package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.MediaButtonsReceiver;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.data.PlayerItem;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.player.PlayerService;
import com.ixnerex.hitster.player.RadioPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import rx.subjects.BehaviorSubject;

/** The player plays radios and podcasts, with its service, notification and media buttons. */
@RunWith(Jobs.Runner.class)
public class PlayerJobTest {

    @Before
    public void streams() {
        // every stream and episode the stand-in serves plays for ten minutes and is ready at once
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
    }

    /** The app's one radio player, as the media-buttons receiver gets it. */
    static RadioPlayer player() {
        MediaButtonsReceiver receiver = new MediaButtonsReceiver();
        HitsterApp.component(Jobs.app()).inject(receiver);
        try {
            Field field = MediaButtonsReceiver.class.getDeclaredField("radioPlayer");
            field.setAccessible(true);
            return (RadioPlayer) field.get(receiver);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int count(View screen, int id) {
        RecyclerView list = screen.findViewById(id);
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The player notification's views, as the status bar shows them. */
    static View notification(PlayerService service) {
        Notification last = shadowOf(service).getLastForegroundNotification();
        return last == null ? null : last.contentView.apply(service, new FrameLayout(service));
    }

    static String text(View view, int id) {
        return view == null ? "" : ((TextView) view.findViewById(id)).getText().toString();
    }

    static void mediaKey(int keyCode) {
        Jobs.app().sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON)
                .setComponent(new ComponentName(Jobs.app(), MediaButtonsReceiver.class))
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode)));
        Jobs.idle();
    }

    @Test
    public void listenToRadiosWithTheServiceAndItsButtons() throws Exception {
        Jobs.signIn("anna@example.com", "anna1234");
        HostActivity host = Jobs.launch();
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        View screen = host.getTopFragment().getView();
        RadioPlayer player = player();
        TextView song = screen.findViewById(R.id.song_name);
        // the default radio is queued with its song; its first item change stops it again
        Jobs.until("the default radio", () -> player.current() != null && song.getText().length() > 0);
        // recommended radios: header, four radios (and no footer: one page)
        Jobs.until("recommended radios", () -> count(screen, android.R.id.list) == 5);
        screen.findViewById(R.id.popular).performClick();
        Jobs.until("popular radios", () -> count(screen, android.R.id.list) == 5);
        screen.findViewById(R.id.genres).performClick();
        // the first genre, Rock: Hit Radio and Rock Garage
        Jobs.until("the first genre's radios", () -> count(screen, android.R.id.list) == 3);
        screen.findViewById(R.id.podcasts).performClick();
        Jobs.until("podcasts", () -> count(screen, android.R.id.list) == 3);

        // play starts the service (the host runs it at once) and then the radio
        screen.findViewById(R.id.player_play_pause).performClick();
        assertEquals(PlayerService.class.getName(), shadowOf(Jobs.app()).getNextStartedService().getComponent().getClassName());
        ServiceController<PlayerService> controller = Robolectric.buildService(PlayerService.class).create().startCommand(0, 1);
        PlayerService service = controller.get();
        Jobs.until("the radio playing", player::isPlaying);
        String title = player.current().getRadio().getCurrentSong().getName();
        Jobs.until("the notification", () -> title.equals(text(notification(service), R.id.notification_title)));

        // favourites: the love item adds the playing radio to the strip, and removes it again
        ((PlayerFragment) host.getTopFragment()).openPlayerPanel();
        Jobs.idle();
        shadowOf(host).clickMenuItem(R.id.menu_love);
        Jobs.until("a favourite", () -> count(screen, R.id.horiz_radio_scroller) == 1);
        shadowOf(host).clickMenuItem(R.id.menu_love);
        Jobs.until("no favourite", () -> count(screen, R.id.horiz_radio_scroller) == 0);

        // seek back within what has played, and set the volume
        SeekBar seek = screen.findViewById(R.id.player_seek);
        Jobs.until("five seconds played", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return seek.getProgress() > 5_000;
        });
        shadowOf(seek).getOnSeekBarChangeListener().onProgressChanged(seek, 4_000, true);
        Jobs.idle();
        int position = seekPosition(player);
        assertTrue("position " + position, position >= 4_000 && position < 4_100);
        ((SeekBar) screen.findViewById(R.id.player_volume)).setProgress(3);
        assertEquals(3, ((AudioManager) Jobs.app().getSystemService(Context.AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC));

        // the notification's play button pauses, a headset key plays, unplugging pauses
        notification(service).findViewById(R.id.notification_play).performClick();
        Jobs.idle();
        assertFalse(player.isPlaying());
        mediaKey(KeyEvent.KEYCODE_HEADSETHOOK);
        Jobs.until("playing again", player::isPlaying);
        Jobs.app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        Jobs.idle();
        assertFalse(player.isPlaying());

        // next goes on through the queue and plays
        notification(service).findViewById(R.id.notification_next).performClick();
        Jobs.until("the next radio playing", player::isPlaying);

        // close stops the service, which releases the player
        notification(service).findViewById(R.id.notification_close).performClick();
        Intent close;
        do close = shadowOf(Jobs.app()).getNextStartedService(); while (!PlayerService.ACTION_SHUTDOWN.equals(close.getAction()));
        controller.withIntent(close).startCommand(0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        controller.destroy();
        assertFalse(player.isPlaying());
    }

    @Test
    public void aStationThatFailsToLoadSaysSoOnceAfterTheAppCameBack() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(600_000, 0);
            info.scheduleErrorAtOffset(1_000, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_IO);
            return info;
        });
        Jobs.signIn("anna@example.com", "anna1234");
        ActivityController<HostActivity> app = Robolectric.buildActivity(HostActivity.class).setup();
        HostActivity host = app.get();
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        View screen = host.getTopFragment().getView();
        RadioPlayer player = player();
        Jobs.until("the default radio", () -> player.current() != null && text(screen, R.id.song_name).length() > 0);
        // the app goes to the background and comes back, twice
        app.pause().stop().restart().start().resume().pause().stop().restart().start().resume();
        Jobs.idle();
        int toasts = ShadowToast.shownToastCount();
        screen.findViewById(R.id.player_play_pause).performClick();
        Jobs.until("the station's error", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return ShadowToast.shownToastCount() > toasts;
        });
        Jobs.idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals(host.getString(R.string.cannot_load_this_station), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Taps a shown tab or genre, lets its answer arrive with its loading state before the list is
     * laid out (a fast answer), lays the list out, pages to the end, and returns its rows' texts.
     */
    static String tab(HostActivity host, View button, int firstPage, int all) {
        assertTrue(button.isShown());
        button.performClick();
        try {
            Thread.sleep(500); // the answer comes back before the main looper runs again
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        View screen = host.getTopFragment().getView();
        RecyclerView list = screen.findViewById(android.R.id.list);
        Jobs.until(firstPage + " rows", () -> count(screen, android.R.id.list) == firstPage);
        Jobs.until(all + " rows", () -> {
            JobScreens.layout(host);
            list.scrollToPosition(count(screen, android.R.id.list) - 1);
            return count(screen, android.R.id.list) == all;
        });
        JobScreens.layout(host);
        return RadioChatJobTest.texts(list);
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void tabsInAnyOrderShowTheirOwnRowsAndPage() throws Exception {
        // eleven more Jazz radios: fifteen radios page as ten and five
        try (SeededServer s = new SeededServer(c -> SeededServer.add(c, "radios", 20, 30, i -> {
            ObjectNode radio = JsonNodeFactory.instance.objectNode().put("id", String.valueOf(i)).put("name", "Jazz " + i)
                    .put("stream_url", "/streams/radio-18.wav").put("listeners_count", i);
            radio.putArray("genre_ids").add("3");
            return radio;
        }))) {
            Jobs.signIn("anna@example.com", "anna1234");
            HostActivity host = Jobs.launch();
            Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
            View screen = host.getTopFragment().getView();
            // the default radio's item change comes first (a row change before a new list's first layout crashes it too)
            TextView song = screen.findViewById(R.id.song_name);
            BehaviorSubject<PlayerItem> items = (BehaviorSubject<PlayerItem>) player().newPlayerItemListener();
            Jobs.until("the default radio", () -> song.getText().length() > 0 && items.hasValue());
            View recommended = screen.findViewById(R.id.recommended), popular = screen.findViewById(R.id.popular),
                    genres = screen.findViewById(R.id.genres), podcasts = screen.findViewById(R.id.podcasts);
            // header, radios, and the footer while a page is to come: recommended radios open paged on
            Jobs.until("recommended radios", () -> {
                JobScreens.layout(host);
                return count(screen, android.R.id.list) == 16;
            });
            assertTrue(tab(host, popular, 12, 16).contains("Hit Radio"));
            String rock = tab(host, genres, 3, 3);
            assertTrue(rock, rock.contains("Rock Garage") && !rock.contains("Late Jazz"));
            String jazz = tab(host, screen.findViewById(3), 13, 13);
            assertTrue(jazz, jazz.contains("Late Jazz") && !jazz.contains("Rock Garage"));
            assertTrue(tab(host, podcasts, 3, 3).contains("Liner Notes"));
            assertTrue(tab(host, recommended, 12, 16).contains("Jazz 20"));
            assertFalse(tab(host, podcasts, 3, 3).contains("Jazz 20"));
        }
    }

    static int seekPosition(RadioPlayer player) throws Exception {
        Field field = player.player().getClass().getDeclaredField("player");
        field.setAccessible(true);
        return ((android.media.MediaPlayer) field.get(player.player())).getCurrentPosition();
    }
}
