/*
 * Runs the news screen against a seeded server in three setups. Stories 11 to 24 are added to
 * check paging on scroll and refresh on a pull. The news array is emptied to check the empty view.
 * The server is stopped once the player is up to check the network error state. openNews launches
 * the host, waits for the player and opens the news from the drawer; title reads a laid-out row,
 * and pull calls the refresh listener directly.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.NewsFragment;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.widgets.MultiStateView;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The news feed pages on scroll, refreshes on a pull, and shows its empty and error states. */
@RunWith(Jobs.Runner.class)
public class NewsJobTest {

    @Test
    public void newsPagesOnScrollAndRefreshesOnPull() throws Exception {
        // created_at grows with i, so "Story 24" is expected as the newest row at position 0.
        try (SeededServer s = new SeededServer(c -> SeededServer.add(c, "news", 11, 24, i ->
                JsonNodeFactory.instance.objectNode().put("id", String.valueOf(i)).put("subject", "Story " + i)
                        .put("description", "Text " + i).put("type", 0).put("created_at", "2015-07-" + i + "T10:00:00.000Z")))) {
            Jobs.signIn("anna@example.com", "anna1234");
            View news = openNews();
            RecyclerView list = news.findViewById(android.R.id.list);
            // The adapter stays null until the first answer arrives, hence the null check before
            // counting.
            Jobs.until("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
            Jobs.until("the newest story", () -> "Story 24".equals(title(list, 0)));

            // Scrolling to position 10, the last row of the eleven on the first page, must load
            // the next page and bring the count to 17.
            list.scrollToPosition(10);
            Jobs.until("the second page", () -> list.getAdapter().getItemCount() == 17);
            list.scrollToPosition(14);
            // The row at position 14 is not one of the added stories but comes with the server's
            // own data.
            Jobs.until("an article of the second page", () -> "Jazz week starts on Monday".equals(title(list, 14)));

            SwipeRefreshLayout refresh = news.findViewById(R.id.news_refresh);
            // The list goes back to the top and idles before the pull, so that the refresh starts
            // from the first row.
            list.scrollToPosition(0);
            Jobs.idle();
            pull(refresh);
            // A refresh must replace the list with a fresh first page of 11 rows and turn the
            // spinner off again.
            Jobs.until("the refreshed first page", () -> list.getAdapter().getItemCount() == 11 && !refresh.isRefreshing());
        }
    }

    @Test
    public void noNewsShowsTheEmptyView() throws Exception {
        // The news array is emptied, so the first answer has no stories at all.
        try (SeededServer s = new SeededServer(c -> c.withArray("news").removeAll())) {
            Jobs.signIn("anna@example.com", "anna1234");
            View news = openNews();
            View empty = news.findViewById(android.R.id.empty);
            // A set adapter shows that the empty answer has been handled; only then is the empty
            // view checked.
            Jobs.until("the empty view", () -> ((RecyclerView) news.findViewById(android.R.id.list)).getAdapter() != null);
            assertEquals(View.VISIBLE, empty.getVisibility());
        }
    }

    @Test
    public void anUnreachableServerShowsTheNetworkError() throws Exception {
        // Not a try-with-resources block because openNews stops this server early; close still
        // runs in finally.
        SeededServer s = new SeededServer(c -> { });
        try {
            Jobs.signIn("anna@example.com", "anna1234");
            View news = openNews(s);
            MultiStateView state = news.findViewById(R.id.news_state);
            Jobs.until("the network error", () -> state.getState() == MultiStateView.ContentState.ERROR_NETWORK);
            assertTrue(news.findViewById(R.id.error_title).isShown());
        } finally {
            s.close();
        }
    }

    static View openNews() throws Exception {
        return openNews(null);
    }

    /** Opens the news from the drawer of the main screen; a given server goes down before. */
    static View openNews(SeededServer down) throws Exception {
        HostActivity host = Jobs.launch();
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        // The server stops only after the player is up, so only the news request meets a stopped
        // server.
        if (down != null) down.server.stop();
        ((DrawerLayout) host.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
        host.findViewById(R.id.menu_news).performClick();
        Jobs.until("the news", () -> host.getTopFragment() instanceof NewsFragment);
        return host.getTopFragment().getView();
    }

    static String title(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so title
        // returns null and the waiting callers keep trying.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        return row == null ? null : ((TextView) row.itemView.findViewById(R.id.post_title)).getText().toString();
    }

    /** The pull gesture's end: the layout tells its listener to refresh (its spinner animation never runs here). */
    static void pull(SwipeRefreshLayout view) throws Exception {
        // The listener is the private field mListener; refreshing is set true first, as a real
        // pull would do, so that a later wait on !isRefreshing shows the app turned it off.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        view.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
    }
}
