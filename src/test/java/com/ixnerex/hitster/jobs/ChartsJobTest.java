/*
 * Checks that the charts list loads its second page when scrolled to its end, and that the search
 * action in the options menu leads from a suggestion to the search screen. The server is seeded
 * with songs 11 to 25. The menu is captured through createOptionMenus. The query is typed first to
 * wait for a suggestion and then submitted.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.SearchView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.fragments.ChartsFragment;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.SearchFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The top charts page on scroll, and the search box of their menu opens the search. */
@RunWith(Jobs.Runner.class)
public class ChartsJobTest {

    @Test
    public void chartsPageOnAndTheirSearchBoxOpensSearch() throws Exception {
        // Songs 11 to 25 join the catalogue's own songs, so the list holds 21 rows after the first
        // page and 25 after the second.
        try (SeededServer s = new SeededServer(c -> SeededServer.add(c, "songs", 11, 25, i ->
                JsonNodeFactory.instance.objectNode().put("id", String.valueOf(i)).put("name", "Song " + i)
                        .put("album_id", "1").put("duration", 200)))) {
            Jobs.signIn("anna@example.com", "anna1234");
            HostActivity host = Jobs.launch();
            Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
            // A one-element array lets the lambda store the menu, which may arrive after this
            // call.
            Menu[] menu = new Menu[1];
            host.createOptionMenus().subscribe(m -> menu[0] = m.getMenu());
            ((DrawerLayout) host.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
            host.findViewById(R.id.menu_search).performClick();
            Jobs.until("the charts", () -> host.getTopFragment() instanceof ChartsFragment);

            RecyclerView list = host.getTopFragment().getView().findViewById(android.R.id.list);
            Jobs.until("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 21);
            // Scrolling to the last row of the first page makes the list ask for the next one.
            list.scrollToPosition(20);
            Jobs.until("the second page", () -> list.getAdapter().getItemCount() == 25);

            Jobs.until("the search item", () -> menu[0] != null && menu[0].findItem(R.id.menu_search) != null);
            MenuItem item = menu[0].findItem(R.id.menu_search);
            // Selecting the item runs the activity's own handling of it; expanding it then shows
            // the SearchView.
            host.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, item);
            item.expandActionView();
            SearchView search = (SearchView) item.getActionView();
            // Passing false only types the query, which should yield exactly one suggestion; the
            // true call below submits it.
            search.setQuery("Lantern", false);
            Jobs.until("the suggestion", () -> search.getSuggestionsAdapter().getCount() == 1);
            search.setQuery("Lantern", true);
            Jobs.until("the search", () -> host.getTopFragment() instanceof SearchFragment);
            // The query reaches the search screen in its "query" argument.
            assertEquals("Lantern", host.getTopFragment().getArguments().getString("query"));
        }
    }
}
