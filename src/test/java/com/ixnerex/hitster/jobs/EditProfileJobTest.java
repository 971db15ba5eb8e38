/*
 * Drives the profile editor end to end on a tall screen: a new account is signed up and signed in,
 * the profile is opened from the drawer, and the name, city and bio fields are filled. The photo
 * is then set from a content picker and the cover from a camera capture, both through pick. Saving
 * through the options menu must bring the profile screen back with the new texts. The user fetched
 * again from the API must have the first name without its trailing space, and photo and cover URLs
 * ending in ".jpg".
 */
package com.ixnerex.hitster.jobs;

import static com.ixnerex.hitster.jobs.JobScreens.click;
import static com.ixnerex.hitster.jobs.JobScreens.menu;
import static com.ixnerex.hitster.jobs.JobScreens.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.fragments.AppApis;
import com.ixnerex.hitster.fragments.EditProfileFragment;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.ProfileFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

/** Edit names, city, bio, photo (gallery) and cover (camera); saved through the multipart update. */
@RunWith(Jobs.Runner.class)
@Config(qualifiers = "h2400dp")
public class EditProfileJobTest {

    /**
     * Four bytes that serve both as the picked file's content and as what the camera is made to
     * write; the test checks only where the saved images end up, not their content.
     */
    static final byte[] JPEG = {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9};

    /** Picks the photo source in the app's list dialog and answers the picker the app starts. */
    static Intent pick(HostActivity host, int item, Intent answer) throws Exception {
        // Item 0 or 1 of the latest list dialog; the caller must have clicked a change-photo or
        // change-cover view and idled first, or this dialog is an older one.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        Jobs.idle();
        // The activity the app started for a result after the choice; if none was started this is
        // null and the lines below throw.
        IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        if (item == 1) { // the camera writes where the app asked it to
            // The camera result carries no data (the caller passes null as the answer), so the
            // file the app asked for in EXTRA_OUTPUT has to be filled here before the result
            // arrives.
            Files.write(new File(((Uri) started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), JPEG);
        }
        // Hands RESULT_OK and the answer to the app as the picker's reply; for the gallery the
        // answer's data is the picked file's Uri.
        shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, answer);
        Jobs.idle();
        return started.intent;
    }

    @Test
    public void editProfile() throws Exception {
        // A fresh account is used; me keeps its id so the saved user can be read back after the
        // edit.
        AppApis.signUp("edith", "edith@example.com", "edith123");
        User me = Jobs.signIn("edith@example.com", "edith123");
        HostActivity host = Jobs.launch();
        // Each step waits for the top fragment to change, because menu and the clicks only idle
        // the main looper once.
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        menu(host, R.id.menu_profile);
        Jobs.until("the profile", () -> host.getTopFragment() instanceof ProfileFragment);
        click(shown(host, "Edit"));
        Jobs.until("edit profile", () -> host.getTopFragment() instanceof EditProfileFragment);
        ((EditText) host.findViewById(R.id.settings_first_name)).setText("Edith ");
        ((EditText) host.findViewById(R.id.settings_last_name)).setText("Stone");
        ((EditText) host.findViewById(R.id.settings_city)).setText("Bergen");
        ((EditText) host.findViewById(R.id.settings_bio)).setText("Songs and sea.");

        // The picked file is written into the app's cache dir so that the file Uri handed back
        // below points at readable bytes.
        File picked = new File(host.getCacheDir(), "picked.jpg");
        Files.write(picked.toPath(), JPEG);
        host.findViewById(R.id.settings_change_photo).performClick();
        Jobs.idle();
        // Item 0 is the gallery, which must start a GET_CONTENT picker.
        assertEquals(Intent.ACTION_GET_CONTENT, pick(host, 0, new Intent().setData(Uri.fromFile(picked))).getAction());
        host.findViewById(R.id.settings_change_cover).performClick();
        Jobs.idle();
        // Item 1 is the camera, which must start an image capture.
        assertEquals("android.media.action.IMAGE_CAPTURE", pick(host, 1, null).getAction());

        assertTrue(shadowOf(host).clickMenuItem(R.id.menu_save));
        Jobs.until("the saved profile", () -> host.getTopFragment() instanceof ProfileFragment);
        shown(host, "Edith Stone");
        shown(host, "Bergen");
        shown(host, "Songs and sea.");
        // The user is read back from the API, since the screen alone would not show what the
        // multipart update stored.
        User saved = AppApis.users().getUser(me.getId()).toBlocking().single();
        assertEquals("Edith", saved.getFirstName());
        assertTrue(saved.getPhoto().firstNonNull().getUrl().endsWith(".jpg"));
        assertTrue(saved.getCover().firstNonNull().getUrl().endsWith(".jpg"));
    }
}
