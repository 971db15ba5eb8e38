/*
 * Checks that the share menu item on the song, album, artist and article pages starts a chooser
 * whose inner intent carries "<text> - <server>/web/<kind>/<id>". The test signs up and launches,
 * then fetches song 1 and article 1 through the app's own injected API objects so the expected
 * texts come from server data. share opens one page, presses the menu item and checks the started
 * intent.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.NewsApi;
import com.ixnerex.hitster.api.SongsApi;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.data.Song;
import com.ixnerex.hitster.fragments.AlbumFragment;
import com.ixnerex.hitster.fragments.ArticleFragment;
import com.ixnerex.hitster.fragments.ArtistFragment;
import com.ixnerex.hitster.fragments.JobAccounts;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.SongFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import dagger.Lazy;

/** The share item of a song, album, artist and article page hands its link to the share chooser. */
@RunWith(Jobs.Runner.class)
public class ShareJobTest {

    static void share(HostActivity host, Runnable open, Class<? extends Fragment> screen, String text) {
        open.run();
        Jobs.until(screen.getSimpleName(), () -> screen.isInstance(host.getTopFragment()));
        // menu_upload is the item that shares the page.
        shadowOf(host).clickMenuItem(R.id.menu_upload);
        Intent[] chooser = new Intent[1];
        // The assignment inside the condition keeps the started activity, so it can be checked
        // after the wait.
        Jobs.until("the share chooser", () -> (chooser[0] = shadowOf(host).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        // The chooser wraps the real share intent in EXTRA_INTENT, and the text is read from that
        // inner intent.
        Intent shared = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(text, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareASongAnAlbumAnArtistAndAnArticle() {
        JobAccounts.signUp("secret1");
        HostActivity host = Jobs.launch();
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        // A SongFragment is made and injected only to reach its songsApiLazy field, and it is
        // never shown.
        SongFragment probe = new SongFragment();
        HitsterApp.component(host).inject(probe);
        Song song = JobAccounts.<Lazy<SongsApi>>field(probe, "songsApiLazy").get().getSong("1").toBlocking().single();
        Article article = JobAccounts.<Lazy<NewsApi>>field(host, "newsApiLazy").get().getArticle("1").toBlocking().single();
        // Every expected link starts with the API URL followed by /web/.
        String web = System.getProperty("hitster.api.url") + "/web/";

        // The song's link ends in song/1 because song 1 was fetched above.
        share(host, () -> host.showSong(song.mini()), SongFragment.class, song.share() + " - " + web + "song/1");
        share(host, () -> host.showAlbum(song.getAlbum()), AlbumFragment.class,
                song.getAlbum().share() + " - " + web + "album/" + song.getAlbum().getId());
        share(host, () -> host.showArtist(song.getArtist()), ArtistFragment.class,
                song.getArtist().getName() + " - " + web + "artist/" + song.getArtist().getId());
        share(host, () -> host.showArticle(article), ArticleFragment.class, article.getSubject() + " - " + web + "news/1");
    }
}
