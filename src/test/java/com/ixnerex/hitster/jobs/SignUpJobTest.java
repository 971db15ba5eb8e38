/*
 * Walks through the four sign-up steps and checks that a relaunch of the app resumes at the step
 * reached. account, photoAndNames, genres and done each finish one step and wait for the next
 * screen; SocialSignInJobTest reuses them in a single activity. The test launches a new host
 * between steps, so each step also runs on a freshly started activity.
 */
package com.ixnerex.hitster.jobs;

import static com.ixnerex.hitster.jobs.SignInSteps.click;
import static com.ixnerex.hitster.jobs.SignInSteps.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.SignUp2Fragment;
import com.ixnerex.hitster.fragments.SignUp3Fragment;
import com.ixnerex.hitster.fragments.SignUp4Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;

/** Create an account step by step; every step is resumed by a restart of the app. */
@RunWith(Jobs.Runner.class)
public class SignUpJobTest {

    /** Step 1: an account named login, with login@example.com; continues to step 2. */
    static void account(HostActivity host, String login) {
        // The password is fixed, and the e-mail is derived from the login.
        type(host, R.id.login, login);
        type(host, R.id.email, login + "@example.com");
        type(host, R.id.password, "secret42");
        click(host, R.id.btn_continue);
        Jobs.until("step 2", () -> host.getTopFragment() instanceof SignUp2Fragment);
    }

    /** Step 2: a photo from the gallery and the names New Bie; continues to step 3. */
    static void photoAndNames(HostActivity host) throws Exception {
        click(host, R.id.signup_pic_wrapper);
        // Takes the first item of the photo-source dialog, then answers the started pick intent
        // with a file URI.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Jobs.idle();
        Intent pick = shadowOf(host).getNextStartedActivityForResult().intent;
        File photo = new File(host.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8 by 8 PNG written to the cache dir is enough for the app to accept a photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(host).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Step 2 reuses the ids login and email for the two name fields, which is why the drawer
        // later shows "New Bie".
        type(host, R.id.login, "New");
        type(host, R.id.email, "Bie");
        click(host, R.id.btn_continue);
        Jobs.until("step 3", () -> host.getTopFragment() instanceof SignUp3Fragment);
    }

    /** Step 3: three genres; continues to step 4. */
    static void genres(HostActivity host) {
        ViewGroup genres = host.findViewById(R.id.genres_flow);
        // Waits until at least three genre boxes have loaded, because the loop below checks the
        // first three.
        Jobs.until("the genres", () -> genres.getChildCount() >= 3);
        for (int i = 0; i < 3; i++) ((CheckBox) genres.getChildAt(i)).setChecked(true);
        click(host, R.id.btn_continue);
        Jobs.until("step 4", () -> host.getTopFragment() instanceof SignUp4Fragment);
    }

    /** Step 4's Done: the app starts again on the player, as the new user New Bie. */
    static void done(HostActivity host) {
        click(host, R.id.btn_continue);
        // Done starts HostActivity again, and the fresh launch that follows must open on the
        // player.
        assertEquals(HostActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        HostActivity main = Jobs.launch();
        Jobs.until("the player", () -> main.getTopFragment() instanceof PlayerFragment);
        TextView name = main.findViewById(R.id.drawer_profile_name);
        // The drawer shows the two names from step 2 joined by a space.
        Jobs.until("the new user's name in the drawer", () -> "New Bie".contentEquals(name.getText()));
    }

    @Test
    public void eachStepLeadsToTheNextAndSurvivesARestart() throws Exception {
        HostActivity host = Jobs.launch();
        click(host, R.id.signup);
        account(host, "newbie");

        // Relaunching after step 1 must open step 2 directly.
        HostActivity step2 = Jobs.launch();
        assertEquals(SignUp2Fragment.class, step2.getTopFragment().getClass());
        // Continuing with no photo must show the avatar-required alert before the photo is picked.
        click(step2, R.id.btn_continue);
        assertEquals(step2.getString(R.string.avatar_is_mandatory), SignInSteps.alert());
        photoAndNames(step2);

        // Each later step also runs on a freshly launched host.
        genres(Jobs.launch());

        done(Jobs.launch());
    }
}
