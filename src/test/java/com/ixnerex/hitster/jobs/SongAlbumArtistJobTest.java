/*
 * Walks one path through the app's screens, from a search result to a song page, to its artist, to
 * one of that artist's albums, to a track of that album, and back to the album. Each screen change
 * is followed by a wait in `shown` until the expected fragment is on top with the given view
 * visible, and only then do the assertions read its views. The `host` returned by
 * `SearchJobTest.start` carries the state through every step. The expected texts and counts are
 * the values this path reaches.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.fragments.AlbumFragment;
import com.ixnerex.hitster.fragments.ArtistFragment;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.SongFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

/** A song's page (header, reviews), then its artist (albums, related) and an album (tracks, related). */
@RunWith(Jobs.Runner.class)
public class SongAlbumArtistJobTest {

    /**
     * Reads a view's text as a plain string. It throws a `NullPointerException` if the id is
     * absent and a `ClassCastException` if the view is not a `TextView`.
     */
    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The top screen's view once its loaded content holds the view with this id. */
    static View shown(HostActivity host, Class<?> screen, int id) {
        // The condition needs all of these at once: the top fragment is of the requested class, it
        // has a view, that view holds the id, and `isShown` is true, so the view and all its
        // ancestors are visible. The class name is passed as the label for the wait.
        Jobs.until(screen.getSimpleName(), () -> screen.isInstance(host.getTopFragment())
                && host.getTopFragment().getView() != null && host.getTopFragment().getView().findViewById(id) != null
                && host.getTopFragment().getView().findViewById(id).isShown());
        // Reads the top fragment again rather than holding a reference, so the returned view
        // belongs to whatever fragment is on top right after the wait.
        return host.getTopFragment().getView();
    }

    /** Picks an entry of the list dialog on top. */
    static void pick(int item) {
        // Waits for the most recent dialog Robolectric recorded, and only once it is showing, so
        // an older dismissed dialog is not clicked.
        Jobs.until("a list dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Runs `Jobs.idle` after the click so that the screen change triggered by the choice is
        // processed before the caller waits on the next screen.
        Jobs.idle();
    }

    @Test
    public void songArtistAndAlbumPages() {
        // Starts from the search entry used by `SearchJobTest`, then searches for the song by its
        // exact title.
        HostActivity host = SearchJobTest.start();
        host.showSearch("Lantern Light");
        // Waits until the tracks section of the results has at least one row, then opens the first
        // row.
        Jobs.until("the song found", () -> host.findViewById(R.id.tracks_container) != null
                && ((LinearLayout) host.findViewById(R.id.tracks_container)).getChildCount() > 0);
        ((LinearLayout) host.findViewById(R.id.tracks_container)).getChildAt(0).performClick();

        // Waiting on `review_subject` rather than the header means the song's reviews have loaded
        // too, not just its header.
        View song = shown(host, SongFragment.class, R.id.review_subject);
        assertEquals("Lantern Light", text(song, R.id.song_name));
        assertEquals("The Paper Lanterns Paper Skies", text(song, R.id.artist_album));
        assertTrue(text(song, R.id.review_subject).startsWith("Lantern Light \u2013 "));
        assertEquals("Tom Reed", text(song, R.id.comment_profile_name));

        // Tapping the header opens a list dialog. Its first entry leads to the artist page.
        song.findViewById(R.id.song_header).performClick();
        pick(0);
        View artist = shown(host, ArtistFragment.class, R.id.artist_albums);
        assertEquals("The Paper Lanterns", text(artist, R.id.rated_title));
        // the stars show the artist's own rating
        assertEquals(4, ((ProgressBar) artist.findViewById(R.id.rated_rating)).getProgress());
        LinearLayout albums = artist.findViewById(R.id.artist_albums);
        assertEquals(2, albums.getChildCount());
        assertTrue(((RecyclerView) artist.findViewById(R.id.artist_related_artists)).getAdapter() != null);

        // The second of the artist's two albums is the one asserted as "Small Fires".
        albums.getChildAt(1).performClick();
        View album = shown(host, AlbumFragment.class, R.id.album_tracks);
        assertEquals("Small Fires", text(album, R.id.rated_title));
        assertEquals(2, ((LinearLayout) album.findViewById(R.id.album_tracks)).getChildCount());
        assertEquals(1, ((RecyclerView) album.findViewById(R.id.related_albums)).getAdapter().getItemCount());

        // a track of the album's list opens a song page of its own while the album fades out, and
        // Back shows the album again
        ((LinearLayout) album.findViewById(R.id.album_tracks)).getChildAt(1).performClick();
        View track = shown(host, SongFragment.class, R.id.song_name);
        assertEquals("Tin Roof", text(track, R.id.song_name));
        assertEquals("Rain on a summer afternoon.", text(track, R.id.description));
        // The album's own view gains no `song_name`, so the track page is a separate screen and
        // not content added to the album.
        assertTrue(album.findViewById(R.id.song_name) == null);
        host.back();
        // The album view is fetched again after Back and not reused, since the shown view may be a
        // new one.
        album = shown(host, AlbumFragment.class, R.id.album_tracks);
        assertEquals(2, ((LinearLayout) album.findViewById(R.id.album_tracks)).getChildCount());
    }
}
