/*
 * Walks through an article's comments end to end against the test server, which is seeded with
 * comments 2 to 6 on article 1. The test signs in, launches the app, goes from the drawer to the
 * news and opens the oldest article. After each step it checks what the list shows and what the
 * server stored. choose taps a comment row and picks an option from its dialog; texts and karma
 * read the comment adapter, which is the second part of the list's ConcatAdapter.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fasterxml.jackson.databind.node.JsonNodeFactory;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.adapters.ConcatAdapter;
import com.ixnerex.hitster.adapters.DataAdapter;
import com.ixnerex.hitster.data.Comment;
import com.ixnerex.hitster.fragments.ArticleFragment;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.NewsFragment;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * An article opened from the news shows its last comments, loads the rest, posts one
 * (not an empty one), replies, votes, reports and opens the author.
 */
@RunWith(Jobs.Runner.class)
public class ArticleJobTest {

    @Test
    public void readCommentPostReplyVoteReportAndOpenTheAuthor() throws Exception {
        // Seeds comments 2 to 6 by user 2 on article 1, with created_at rising with the number, so
        // they sort in that order after the catalogue's own comment.
        try (SeededServer s = new SeededServer(c -> SeededServer.add(c, "comments", 2, 6, i ->
                JsonNodeFactory.instance.objectNode().put("news_id", "1").put("user_id", "2").put("text", "Comment " + i)
                        .put("created_at", "2015-06-1" + i + "T10:00:00.000Z")))) {
            Jobs.signIn("anna@example.com", "anna1234");
            HostActivity host = Jobs.launch();
            Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
            ((DrawerLayout) host.findViewById(R.id.drawer_layout)).openDrawer(Gravity.START, false);
            host.findViewById(R.id.menu_news).performClick();
            Jobs.until("the news", () -> host.getTopFragment() instanceof NewsFragment);
            // the drawer's animated close never settles here
            ((DrawerLayout) host.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START, false);
            RecyclerView news = host.getTopFragment().getView().findViewById(android.R.id.list);
            // The catalogue holds three articles; position 2, the last, is the one opened below.
            Jobs.until("the articles", () -> news.getAdapter() != null && news.getAdapter().getItemCount() == 3);
            news.scrollToPosition(2);
            Jobs.until("the oldest article", () -> news.findViewHolderForAdapterPosition(2) != null);
            news.findViewHolderForAdapterPosition(2).itemView.performClick();
            Jobs.until("the article", () -> host.getTopFragment() instanceof ArticleFragment);
            View article = host.getTopFragment().getView();
            RecyclerView list = article.findViewById(R.id.article_comments_list);

            // At first the article shows only the last three of its six comments.
            Jobs.until("the last three comments", () -> texts(list).equals(List.of("Comment 4", "Comment 5", "Comment 6")));
            TextView loadMore = article.findViewById(R.id.load_more_text);
            // The load-more row counts all six: the catalogue's one plus the five seeded.
            assertEquals("Show all 6 comments", loadMore.getText().toString());
            loadMore.performClick();
            // Once all comments are loaded, the catalogue's comment leads, followed by the seeded
            // ones in order.
            Jobs.until("all comments", () -> texts(list).equals(List.of("I'll be there in Oslo!", "Comment 2", "Comment 3",
                    "Comment 4", "Comment 5", "Comment 6")));

            EditText field = article.findViewById(R.id.comment_field);
            View send = article.findViewById(R.id.send_comment);
            send.performClick(); // an empty comment, which the server refuses
            // The refused post must leave six comments; the wait below expects exactly seven after
            // this one.
            field.setText("See you there");
            send.performClick();
            // Index 6 is the newly posted comment, at the end of the list.
            Jobs.until("the posted comment", () -> texts(list).size() == 7 && "See you there".equals(texts(list).get(6)));
            // Sending a comment clears the field.
            assertEquals("", field.getText().toString());
            assertEquals(7, s.rows("comments").size());

            // Comment index 5 sits at list position 6, after the header. Option 0 starts a reply
            // by putting the author's name and a comma in the field.
            choose(host, list, 5, 0); // reply to Tom's "Comment 6"
            assertEquals("Tom Reed, ", field.getText().toString());
            field.append("and me");
            send.performClick();
            Jobs.until("the reply", () -> texts(list).size() == 8);
            // Server row 7 is the eighth comment, the reply. Its recipient is user 2, the author
            // of the comment replied to.
            ObjectNode reply = s.rows("comments").get(7);
            assertEquals("Tom Reed, and me", reply.get("text").asText());
            assertEquals("2", reply.get("recipient_id").asText());

            choose(host, list, 5, 1); // vote "Comment 6" up
            // The seeded comments carry no rating, so one vote takes them to 1 and -1.
            Jobs.until("the new rating", () -> karma(list, 5) == 1);
            choose(host, list, 4, 2); // vote "Comment 5" down
            Jobs.until("the new rating", () -> karma(list, 4) == -1);
            // Each vote is stored as one row.
            assertEquals(2, s.rows("comment_votes").size());

            choose(host, list, 3, 3); // report "Comment 4"
            Jobs.until("the reasons", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
            // Reason item 0 is stored as type "spam" against comment id 4.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            Jobs.until("the report", () -> s.rows("reports").size() == 1);
            assertEquals("spam", s.rows("reports").get(0).get("type").asText());
            assertEquals("4", s.rows("reports").get(0).get("comment_id").asText());

            choose(host, list, 5, 4); // view Tom's profile
            Jobs.until("the author's profile", () -> host.getTopFragment() instanceof ProfileFragment);

            // The first back leaves the profile, the second leaves the article.
            host.back();
            host.back();
            Jobs.until("the news again", () -> host.getTopFragment() instanceof NewsFragment);
            RecyclerView again = host.getTopFragment().getView().findViewById(android.R.id.list);
            Jobs.until("the articles", () -> again.getAdapter() != null && again.getAdapter().getItemCount() == 3);
            again.scrollToPosition(2);
            // The oldest article's count now reads 8: six comments, the posted one and the reply.
            Jobs.until("the new comment count", () -> again.findViewHolderForAdapterPosition(2) != null && "8".equals(
                    ((TextView) again.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.post_comments)).getText().toString()));
        }
    }

    /** Taps the comment (after the header; the load-more row is gone) and picks an option of the dialog. */
    static void choose(HostActivity host, RecyclerView list, int comment, int option) {
        // Clearing first makes the wait below see only the dialog opened by this tap, not a dialog
        // left from an earlier step.
        ShadowAlertDialog.reset();
        // The list position is comment + 1 because the header holds position 0 and the load-more
        // row is already gone.
        list.scrollToPosition(comment + 1);
        Jobs.until("comment " + comment, () -> list.findViewHolderForAdapterPosition(comment + 1) != null);
        list.findViewHolderForAdapterPosition(comment + 1).itemView.performClick();
        Jobs.until("the options", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Clearing again before the click means a dialog the option opens, such as the report
        // reasons, is the next one the caller can wait for.
        ShadowAlertDialog.reset();
        shadowOf(dialog).clickOnItem(option);
        // Runs the work that the chosen option queued on the main looper.
        Jobs.idle();
    }

    /** The comments' texts in the order shown. */
    static List<String> texts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        ConcatAdapter all = (ConcatAdapter) list.getAdapter();
        if (all == null) return texts;
        RecyclerView.Adapter<?> comments;
        try {
            // Part 0 is the header and part 1 holds the comments.
            comments = all.get(1);
        } catch (IndexOutOfBoundsException e) {
            return texts; // the comments have not come yet: the list holds only the header's part
        }
        // Reads the adapter's items rather than the rows, so comments scrolled off screen are
        // counted too.
        for (Object c : ((DataAdapter<?, ?>) comments).getItems()) texts.add(((Comment) c).getText());
        return texts;
    }

    /** The rating of the comment as the list holds it (its row redraws when it changes). */
    static int karma(RecyclerView list, int comment) {
        ConcatAdapter all = (ConcatAdapter) list.getAdapter();
        // comment is a data index, without the header offset that choose adds.
        return ((Comment) ((DataAdapter<?, ?>) all.get(1)).getItems().get(comment)).getKarma();
    }
}
