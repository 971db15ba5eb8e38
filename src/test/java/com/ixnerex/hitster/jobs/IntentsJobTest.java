/*
 * Sets up the host activity for a freshly signed-up account, then hands it one intent after
 * another through the controller's newIntent. After each intent it waits for the expected fragment
 * to be on top. Most intents name their screen in an "action" extra with an argument extra. The
 * player intent comes from HostActivity itself, and the last one carries only a JSON payload under
 * "com.parse.Data" that names a news id.
 */
package com.ixnerex.hitster.jobs;

import android.app.Fragment;
import android.content.Intent;

import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.NewsApi;
import com.ixnerex.hitster.data.Article;
import com.ixnerex.hitster.data.MiniSong;
import com.ixnerex.hitster.fragments.ArticleFragment;
import com.ixnerex.hitster.fragments.DialogMessagesFragment;
import com.ixnerex.hitster.fragments.JobAccounts;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.ProfileFragment;
import com.ixnerex.hitster.fragments.SongFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import dagger.Lazy;

/** Intents that reach the running host (onNewIntent) each open their screen. */
@RunWith(Jobs.Runner.class)
public class IntentsJobTest {

    /**
     * newIntent reaches onNewIntent of the already running activity; if the screen never comes,
     * the wait fails with the fragment's simple name.
     */
    static void deliver(ActivityController<HostActivity> host, Intent intent, Class<? extends Fragment> screen) {
        host.newIntent(intent);
        Jobs.until(screen.getSimpleName(), () -> screen.isInstance(host.get().getTopFragment()));
    }

    /**
     * An explicit intent for HostActivity whose "action" extra chooses the screen to open.
     */
    static Intent action(String action) {
        return new Intent(Jobs.app(), HostActivity.class).putExtra("action", action);
    }

    @Test
    public void eachIntentOpensItsScreen() {
        JobAccounts.signUp("secret1");
        // setup() takes the activity through create, start and resume, so it is live before the
        // first newIntent.
        ActivityController<HostActivity> host = Robolectric.buildActivity(HostActivity.class).setup();
        Jobs.until("the player", () -> host.get().getTopFragment() instanceof PlayerFragment);

        deliver(host, action("showUser").putExtra("userId", "1"), ProfileFragment.class);
        deliver(host, action("showSong").putExtra("song", (java.io.Serializable) new MiniSong("1")), SongFragment.class);
        JobScreens.shown(host.get(), "A fine start");
        // The article is fetched through the activity's own lazily injected news API, read by
        // reflection from its "newsApiLazy" field, so the intent carries an object of the kind the
        // app itself produces.
        Article article = JobAccounts.<Lazy<NewsApi>>field(host.get(), "newsApiLazy").get().getArticle("1").toBlocking().single();
        deliver(host, action("showArticle").putExtra("article", (java.io.Serializable) article), ArticleFragment.class);
        deliver(host, HostActivity.newInstanceStartPlayer(Jobs.app()), PlayerFragment.class);
        deliver(host, action("showDialog").putExtra("userId", "2"), DialogMessagesFragment.class);
        // The payload names news_id "2" only, so the app has to fetch that article itself before
        // the article screen can show it.
        deliver(host, new Intent(Jobs.app(), HostActivity.class).putExtra("com.parse.Data", "{\"news_id\":\"2\"}"),
                ArticleFragment.class);
    }
}
