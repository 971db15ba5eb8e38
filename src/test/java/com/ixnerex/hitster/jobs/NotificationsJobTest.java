/*
 * Builds notifications for Nora through the API. As herself she follows user "2", comments on news
 * and reviews a song; then Tom follows her, reviews, comments, replies to her and upvotes her
 * review. Signed in as Nora again, the test opens the activity feed from the drawer and checks
 * each kind's text. It then taps a song, an article, an award and a follow, going back to the feed
 * between them.
 */
package com.ixnerex.hitster.jobs;

import static com.ixnerex.hitster.jobs.JobScreens.click;
import static com.ixnerex.hitster.jobs.JobScreens.menu;
import static com.ixnerex.hitster.jobs.JobScreens.shown;

import android.view.View;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.request.PostComment;
import com.ixnerex.hitster.api.request.PostReview;
import com.ixnerex.hitster.data.Comment;
import com.ixnerex.hitster.data.MicroReview;
import com.ixnerex.hitster.data.Review;
import com.ixnerex.hitster.data.ReviewTarget;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.data.Vote;
import com.ixnerex.hitster.fragments.AppApis;
import com.ixnerex.hitster.fragments.ArticleFragment;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.NotificationsFragment;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.ProfileFragment;
import com.ixnerex.hitster.fragments.SongFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

/** The notifications feed draws each kind, and each opens its article, song, award or profile. */
@RunWith(Jobs.Runner.class)
@Config(qualifiers = "h2400dp")
public class NotificationsJobTest {

    @Test
    public void notifications() {
        // Nora follows Tom, comments on news (her first award) and reviews a song ...
        AppApis.signUp("nora", "nora@example.com", "nora1234");
        User nora = Jobs.signIn("nora@example.com", "nora1234");
        AppApis.users().follow("2").toBlocking().single();
        Comment hers = AppApis.comments().postComment("1", new PostComment("Great piece", null)).toBlocking().single();
        // Her review is kept so that Tom can vote on it by id below.
        Review review = AppApis.reviews().postReview(ReviewTarget.SONGS, "3", new PostReview(new MicroReview("Warm", "Lovely", 4))).toBlocking().single();
        // ... and Tom follows her, reviews a song, comments on news, replies to her and likes her review
        Jobs.signIn("tom@example.com", "tom12345");
        AppApis.users().follow(nora.getId()).toBlocking().single();
        AppApis.reviews().postReview(ReviewTarget.SONGS, "2", new PostReview(new MicroReview("Bright", "Catchy", 5))).toBlocking().single();
        AppApis.comments().postComment("2", new PostComment("Read this", null)).toBlocking().single();
        // The second PostComment argument names the user being replied to; the feed draws this
        // reply's own text.
        AppApis.comments().postComment("1", new PostComment("Agreed, Nora", nora.getId())).toBlocking().single();
        // The upvote on her review is what the feed shows as "liked your review".
        AppApis.reviews().postReviewVote(review.getId(), Vote.UP).toBlocking().single();

        // Signing in as Nora again before launch makes the app open as her.
        Jobs.signIn("nora@example.com", "nora1234");
        HostActivity host = Jobs.launch();
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        menu(host, R.id.menu_activity);
        Jobs.until("notifications", () -> host.getTopFragment() instanceof NotificationsFragment);
        shown(host, "started following you");
        shown(host, "liked your review");
        shown(host, "Small Fires \u2013 Warm");
        shown(host, "earned the award First words");
        // a reply draws the comment itself
        shown(host, "Agreed, Nora");

        // The "=" prefix makes find match the whole text exactly, so a longer line that only
        // contains the title is passed over.
        click(shown(host, "=Northern Line"));
        Jobs.until("the song", () -> host.getTopFragment() instanceof SongFragment);
        shown(host, "About the last train home.");
        back(host, NotificationsFragment.class);
        click(shown(host, "=Mira Vale records in Lisbon"));
        Jobs.until("the article", () -> host.getTopFragment() instanceof ArticleFragment);
        back(host, NotificationsFragment.class);
        // The award opens in an overlay rather than as a fragment, so the next wait searches the
        // overlay container instead of the top screen.
        click(shown(host, "=First words"));
        View overlay = host.findViewById(R.id.overlay_container);
        shown(host, () -> overlay, "Write your first review or comment.");
        // Back closes the overlay; no fragment change follows, so an idle is enough before the
        // next tap.
        host.back();
        Jobs.idle();
        click(shown(host, "started following you"));
        Jobs.until("Tom's profile", () -> host.getTopFragment() instanceof ProfileFragment);
        shown(host, "Jazz and coffee.");
    }

    /**
     * Presses back and waits until a fragment of the given class is on top again.
     */
    static void back(HostActivity host, Class<?> screen) {
        host.back();
        Jobs.until(screen.getSimpleName(), () -> screen.isInstance(host.getTopFragment()));
    }
}
