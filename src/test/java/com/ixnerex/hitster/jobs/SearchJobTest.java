/*
 * Tests search for a signed-in user: the grouped results for six kinds, each kind's "show all"
 * list, and the paging of a single-kind list. start signs in, launches the host and waits for the
 * player, and the other job tests reuse it. list returns the top search-model fragment's
 * RecyclerView, or null, so it can be polled. signUp creates users through the REST API at the URL
 * in the hitster.api.url system property, before the app starts.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.data.SearchModel;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.SearchModelFragment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Search shows all six kinds with "show all" rows; "show all" of one kind pages on. */
@RunWith(Jobs.Runner.class)
public class SearchJobTest {

    static HostActivity start() {
        // Signs in before launch, so the launched host opens on the player and not on the login
        // screens.
        Jobs.signIn("anna@example.com", "anna1234");
        HostActivity host = Jobs.launch();
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        return host;
    }

    /** The last child of a section: its "show all" row when the kind has more than two hits. */
    static TextView showAll(HostActivity host, int container) {
        LinearLayout rows = host.findViewById(container);
        // The cast fails if a section's last child is not a TextView.
        return (TextView) rows.getChildAt(rows.getChildCount() - 1);
    }

    @Test
    public void searchShowsEveryKindAndShowAllOpensThatKind() {
        HostActivity host = start();
        host.showSearch("e");
        Jobs.until("the results", () -> host.findViewById(R.id.tracks_container) != null
                && ((LinearLayout) host.findViewById(R.id.tracks_container)).getChildCount() > 0);
        // Each pair is a header id and its container id, and every section must show a header with
        // text and at least one row.
        int[][] sections = {{R.id.tracks_header, R.id.tracks_container}, {R.id.albums_header, R.id.albums_container},
                {R.id.artists_header, R.id.artists_container}, {R.id.radios_header, R.id.radios_container},
                {R.id.podcasts_header, R.id.podcasts_container}, {R.id.users_header, R.id.users_container}};
        for (int[] s : sections) {
            TextView header = host.findViewById(s[0]);
            assertEquals(View.VISIBLE, header.getVisibility());
            assertTrue(header.getText().length() > 0);
            assertTrue(((LinearLayout) host.findViewById(s[1])).getChildCount() > 0);
        }
        // The show-all label carries the kind's total hit count in parentheses.
        assertEquals("All albums (4)", showAll(host, R.id.albums_container).getText().toString());
        assertEquals("All artists (4)", showAll(host, R.id.artists_container).getText().toString());

        showAll(host, R.id.albums_container).performClick();
        Jobs.until("all albums", () -> list(host) != null && list(host).getAdapter() != null);
        // The list opened from "show all" holds exactly the 4 albums its label counted.
        assertEquals(4, list(host).getAdapter().getItemCount());

        host.showSearchModel(SearchModel.PODCAST, "i");
        Jobs.until("all podcasts", () -> list(host) != null && list(host).getAdapter() != null);
        // A podcast search for "i" is expected to list 2 podcasts.
        assertEquals(2, list(host).getAdapter().getItemCount());
    }

    @Test
    public void showAllOfOneKindPagesOn() throws Exception {
        // Creates users pager0 to pager24, 25 in all, so a search for "pager" needs more than one
        // page.
        for (int i = 0; i < 25; i++) signUp("pager" + i);
        HostActivity host = start();
        host.showSearchModel(SearchModel.USER, "pager");
        Jobs.until("the first page", () -> list(host) != null && list(host).getAdapter() != null);
        // The first page holds 20 users. Scrolling to position 19, the last loaded item, brings in
        // the next page and makes 25, which is 20 plus 5.
        assertEquals(20, list(host).getAdapter().getItemCount());
        list(host).scrollToPosition(19);
        Jobs.until("the next page", () -> list(host).getAdapter().getItemCount() == 25);
    }

    static RecyclerView list(HostActivity host) {
        // Returns null unless the top fragment is a SearchModelFragment with a view, which makes
        // it safe to poll while the screen is still opening.
        View view = host.getTopFragment() instanceof SearchModelFragment ? host.getTopFragment().getView() : null;
        return view == null ? null : view.findViewById(android.R.id.list);
    }

    /** Signs a user up at the stand-in server, as SignUp1 does. */
    static void signUp(String username) throws Exception {
        // The user_token query parameter is left empty, and the username also forms the local part
        // of the account's e-mail.
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("hitster.api.url") + "/v1/users?user_token=").openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(("{\"user\":{\"username\":\"" + username + "\",\"email\":\"" + username
                + "@example.com\",\"password\":\"secret123\"}}").getBytes(StandardCharsets.UTF_8));
        // Asking for the response code sends the written JSON body, and the assertion fails unless
        // the server answers 200.
        assertEquals(200, c.getResponseCode());
    }
}
