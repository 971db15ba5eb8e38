/*
 * Drives the host activity through search, a song or podcast-episode page and the review screen,
 * then looks for the sent review in that page's list. openSong and writeReview are shared steps,
 * and the podcast test reuses writeReview too. row returns null while a row is absent, so the wait
 * conditions can poll it until a review appears or disappears. Each test starts signed in through
 * SearchJobTest.start and reuses screen helpers from SongAlbumArtistJobTest.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.data.Podcast;
import com.ixnerex.hitster.data.SearchModel;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PodcastEpisodeFragment;
import com.ixnerex.hitster.fragments.PodcastFragment;
import com.ixnerex.hitster.fragments.ReviewFragment;
import com.ixnerex.hitster.fragments.SongFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Write a review of a song and of a podcast episode; vote on a review; delete one's own. */
@RunWith(Jobs.Runner.class)
public class ReviewJobTest {

    /** Opens the song page of the first song found. */
    static View openSong(HostActivity host, String name) {
        host.showSearch(name);
        // Both parts are needed: the container must exist and hold a row, because the next line
        // clicks child 0 and would get null from an empty container.
        Jobs.until("the song found", () -> host.findViewById(R.id.tracks_container) != null
                && ((LinearLayout) host.findViewById(R.id.tracks_container)).getChildCount() > 0);
        ((LinearLayout) host.findViewById(R.id.tracks_container)).getChildAt(0).performClick();
        return SongAlbumArtistJobTest.shown(host, SongFragment.class, R.id.song_name);
    }

    /**
     * The user moves the rating bar by a star (a user's change), again until it opens the review
     * screen (a song's stars answer once the song has loaded), then writes and sends the review.
     */
    static void writeReview(HostActivity host, RatingBar stars, String subject, String text, int mark) {
        Jobs.until("the stars to open the review", () -> {
            // Checked before any key press, so the bar stops changing as soon as the review screen
            // is on top.
            if (host.getTopFragment() instanceof ReviewFragment) return true;
            // Steps right while below the maximum and left at the maximum, so every pass changes
            // the rating: with 5 stars at 4 it goes right to 5, and at 5 it goes back left to 4.
            int key = stars.getRating() < stars.getNumStars() ? KeyEvent.KEYCODE_DPAD_RIGHT : KeyEvent.KEYCODE_DPAD_LEFT;
            stars.onKeyDown(key, new KeyEvent(KeyEvent.ACTION_DOWN, key));
            return false;
        });
        // The fields are filled only once the review screen shows, and the mark set here replaces
        // whatever rating the key presses reached.
        View review = SongAlbumArtistJobTest.shown(host, ReviewFragment.class, R.id.review_text);
        ((EditText) review.findViewById(R.id.review_subject)).setText(subject);
        ((EditText) review.findViewById(R.id.review_text)).setText(text);
        ((RatingBar) review.findViewById(R.id.review_rating)).setRating(mark);
        // The review is sent through the activity's options menu, not through a button in the
        // layout.
        shadowOf(host).clickMenuItem(R.id.menu_send);
    }

    /** The row of the screen's list whose view with this id shows this text, or null. */
    static View row(HostActivity host, int listId, int id, String text) {
        // The screen is null before the fragment has made its view, and then the list is null too,
        // so the loop is skipped and null comes back.
        View screen = host.getTopFragment().getView();
        RecyclerView list = screen == null ? null : screen.findViewById(listId);
        // Only the children now attached to the RecyclerView are searched, so a row scrolled off
        // screen is not found.
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            TextView v = list.getChildAt(i).findViewById(id);
            if (v != null && v.getText().toString().equals(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** Scrolls the list to its end (the episode's header fills the screen). */
    static boolean scrolledDown(RecyclerView list) {
        // Returns true only so it can sit inside an && chain, where it runs only after the
        // top-fragment check has passed.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Jobs.idle();
        return true;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void writeAReviewOfASongThenDeleteIt() {
        HostActivity host = SearchJobTest.start();
        View song = openSong(host, "Tin Roof");
        writeReview(host, song.findViewById(R.id.rate_song), "rainy day", "drums like rain on tin.", 4);

        // The review was typed in lower case, and the list is expected to show it with a capital
        // first letter.
        String text = "Drums like rain on tin.";
        Jobs.until("the review listed", () -> host.getTopFragment() instanceof SongFragment
                && row(host, android.R.id.list, R.id.comment_text, text) != null);
        View row = row(host, android.R.id.list, R.id.comment_text, text);
        // The subject row is expected to read song name, an en dash, then the subject with a
        // capital first letter.
        assertEquals("Tin Roof \u2013 Rainy day", text(row, R.id.review_subject));
        // The mark of 4 sent above is expected to read "4 of 5".
        assertEquals("4 of 5", text(row, R.id.review_mark));

        // Clicking one's own review and taking the first choice deletes it, and the wait then
        // polls row until it returns null.
        row.performClick();
        SongAlbumArtistJobTest.pick(0);
        Jobs.until("the review gone", () -> row(host, android.R.id.list, R.id.comment_text, text) == null);
    }

    @Test
    public void voteOnAnothersReview() {
        HostActivity host = SearchJobTest.start();
        openSong(host, "Lantern Light");
        // Waits for another user's review, found by the profile name shown in its row.
        Jobs.until("Tom's review", () -> row(host, android.R.id.list, R.id.comment_profile_name, "Tom Reed") != null);
        View row = row(host, android.R.id.list, R.id.comment_profile_name, "Tom Reed");
        row.performClick();
        SongAlbumArtistJobTest.pick(0);
        // The row is looked up again on each poll, so a rebound list is read afresh, and the
        // rating text is expected to become "+1" after one vote.
        Jobs.until("the vote counted", () -> "+1".equals(text(row(host, android.R.id.list, R.id.comment_profile_name, "Tom Reed"), R.id.comment_rating)));
    }

    @Test
    public void writeAReviewOfAPodcastEpisode() {
        HostActivity host = SearchJobTest.start();
        host.showSearchModel(SearchModel.PODCAST, "Liner");
        Jobs.until("the podcast found", () -> SearchJobTest.list(host) != null && SearchJobTest.list(host).getAdapter() != null);
        // Opens the first podcast result directly from the adapter's items, not by clicking a row.
        host.showPodcast((Podcast) ((DataAdapter<?, ?>) SearchJobTest.list(host).getAdapter()).getItems().get(0));
        Jobs.until("its episodes", () -> host.getTopFragment() instanceof PodcastFragment
                && host.findViewById(R.id.episode_name) != null);
        RecyclerView episodes = host.findViewById(R.id.list);
        // The list can start with rows that have no episode name, such as the header, so this
        // scans forward to the first episode row.
        int first = 0;
        while (episodes.getChildAt(first).findViewById(R.id.episode_name) == null) first++;
        episodes.getChildAt(first).performClick();
        View episode = SongAlbumArtistJobTest.shown(host, PodcastEpisodeFragment.class, R.id.rate_song);
        writeReview(host, episode.findViewById(R.id.rate_song), "warm", "good tips on drums.", 5);
        // Scrolls on every poll because the episode header fills the screen, and the review row is
        // attached only after the list is scrolled down.
        Jobs.until("the review listed", () -> host.getTopFragment() instanceof PodcastEpisodeFragment
                && scrolledDown(host.findViewById(R.id.list)) && row(host, R.id.list, R.id.article_desc, "Good tips on drums.") != null);
        // The subject "warm" is expected to be shown as "Warm".
        assertEquals("Warm", text(row(host, R.id.list, R.id.article_desc, "Good tips on drums."), R.id.subject_text));
    }
}
