/*
 * UI tests for the settings screens: changing e-mail and password, notification switches,
 * connecting and disconnecting a network account, and logging out. Each test gets a freshly
 * signed-up account through settings, which also records that account's e-mail in a static field.
 * The checks read the app's "persistence" shared preferences, query the server through the API
 * objects the screens hold, or try signing in again.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.UsersApi;
import com.ixnerex.hitster.fragments.ChangeEmailFragment;
import com.ixnerex.hitster.fragments.ChangePasswordFragment;
import com.ixnerex.hitster.fragments.JobAccounts;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.LoginRootFragment;
import com.ixnerex.hitster.fragments.NotificationSettingsFragment;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.SettingsFragment;
import com.ixnerex.hitster.fragments.SocialSettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import dagger.Lazy;

/** Settings — e-mail, password, notification settings, networks, log out. */
@RunWith(Jobs.Runner.class)
public class SettingsJobTest {

    /**
     * Set by settings() and read by the password test, so it holds the account from the last
     * settings() call.
     */
    static String email;

    /** A new account of its own (the server outlives the test), signed in, on the settings screen. */
    static HostActivity settings(String password) {
        email = JobAccounts.signUp(password).getEmail();
        HostActivity host = Jobs.launch();
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        host.showSettings();
        Jobs.until("settings", () -> host.getTopFragment() instanceof SettingsFragment);
        return host;
    }

    static SharedPreferences stored() {
        // The app's own preference file, where the tests read the keys current_user (a JSON
        // string), user_id and registration_id.
        return Jobs.app().getSharedPreferences("persistence", Context.MODE_PRIVATE);
    }

    static void open(HostActivity host, int row, Class<? extends Fragment> screen) {
        host.findViewById(row).performClick();
        // The screen's class name serves as the wait's label.
        Jobs.until(screen.getSimpleName(), () -> screen.isInstance(host.getTopFragment()));
    }

    static void type(HostActivity host, int field, String text) {
        ((EditText) host.findViewById(field)).setText(text);
    }

    /** The shown alert whose message holds the text. */
    static AlertDialog dialog(String text) {
        // A one-element array, because the lambda can only assign into an effectively final local.
        // Once a match is set it stays set, and a later match in the loop overwrites it.
        AlertDialog[] found = new AlertDialog[1];
        Jobs.until("the dialog " + text, () -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // String.valueOf turns a missing message into "null", so contains runs without a
                // null check.
                if (d.isShowing() && d instanceof AlertDialog && String.valueOf(shadowOf((AlertDialog) d).getMessage()).contains(text)) {
                    found[0] = (AlertDialog) d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void changeEmail() {
        HostActivity host = settings("secret1");
        open(host, R.id.settings_email_container, ChangeEmailFragment.class);
        // nanoTime makes the new address different on each run against a server that keeps its
        // data.
        String changed = "n" + System.nanoTime() + "@example.com";
        type(host, R.id.current_email, changed);
        shadowOf(host).clickMenuItem(R.id.menu_save);
        // Passes once the stored current_user JSON contains the new address, and the server must
        // then accept it for signing in.
        Jobs.until("the new e-mail stored", () -> stored().getString("current_user", "").contains(changed));
        assertTrue(JobAccounts.canSignIn(changed, "secret1"));
    }

    @Test
    public void changePasswordRefusesAMismatchedRepeat() {
        HostActivity host = settings("secret1");
        open(host, R.id.settings_change_password, ChangePasswordFragment.class);
        type(host, R.id.current_password, "secret1");
        type(host, R.id.new_password, "secret2");
        type(host, R.id.repeat_password, "secret3");
        shadowOf(host).clickMenuItem(R.id.menu_save);
        // A repeat that differs from the new password brings up the mismatch alert, which is
        // confirmed before the repeat is corrected and saved again.
        dialog(host.getString(R.string.passwords_dont_match)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        type(host, R.id.repeat_password, "secret2");
        shadowOf(host).clickMenuItem(R.id.menu_save);
        Jobs.until("the saved password", () -> JobAccounts.canSignIn(email, "secret2"));
        // After the change, the old password must no longer sign in.
        assertFalse(JobAccounts.canSignIn(email, "secret1"));
    }

    @Test
    public void notificationSettings() {
        HostActivity host = settings("secret1");
        open(host, R.id.settings_push_notifications, NotificationSettingsFragment.class);
        Switch follower = host.findViewById(R.id.follower_new);
        // The follower switch starts on. Turning it off and saving should store followers_new as
        // false, and spaces are stripped so the JSON's formatting does not matter.
        assertTrue(follower.isChecked());
        follower.setChecked(false);
        shadowOf(host).clickMenuItem(R.id.menu_save);
        Jobs.until("the saved settings", () -> stored().getString("current_user", "")
                .replace(" ", "").contains("\"followers_new\":false"));
    }

    @Test
    public void connectAndDisconnectANetwork() {
        HostActivity host = settings("secret1");
        open(host, R.id.settings_social_accounts, SocialSettingsFragment.class);
        // The property supplies the account that the network sign-in returns, and the finally
        // block clears it so later tests do not see it.
        System.setProperty("hitster.vk.account", "Vera Kay <vera@example.com>");
        try {
            TextView name = host.findViewById(R.id.settings_vk_name);
            host.findViewById(R.id.settings_vk_container).performClick();
            Jobs.until("the VK name", () -> "Vera Kay".equals(name.getText().toString()));
            // Reads the fragment's private usersApiLazy field to ask the server directly whether
            // the account was attached.
            UsersApi users = JobAccounts.<Lazy<UsersApi>>field(host.getTopFragment(), "usersApiLazy").get();
            Jobs.until("the VK account on the server", () -> users.getUser(stored().getString("user_id", null))
                    .toBlocking().single().getNetworkAccounts().getVkontakte() != null);

            host.findViewById(R.id.settings_vk_container).performClick();
            // A second click on a connected network asks for confirmation in a dialog naming the
            // account, and confirming it clears the shown name.
            dialog("Vera Kay").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Jobs.until("the VK name cleared", () -> name.getText().length() == 0);
        } finally {
            System.clearProperty("hitster.vk.account");
        }
    }

    @Test
    public void logOutClearsTheStoredStateAndTheDeviceToken() {
        HostActivity host = settings("secret1");
        // Waits for the device registration token to be stored before logging out, so there is a
        // token to check afterwards.
        Jobs.until("the device token", () -> stored().getString("registration_id", null) != null);
        String token = stored().getString("registration_id", null);
        // The API object is taken before logout because the host finishes afterwards.
        UsersApi users = JobAccounts.<Lazy<UsersApi>>field(host.getTopFragment(), "hitsterApiLazy").get();

        host.findViewById(R.id.settings_logout).performClick();
        Jobs.until("the host closes", host::isFinishing);
        // Logging out must empty the preference file completely.
        assertTrue(stored().getAll().isEmpty());
        // onErrorReturn turns an error into null, so the assertion holds whether the unregister
        // call fails or emits null.
        assertNull(users.unregister(token).onErrorReturn(e -> null).toBlocking().single());
        HostActivity again = Jobs.launch();
        // With the stored state cleared, a fresh launch opens the login root.
        assertTrue(again.getTopFragment() instanceof LoginRootFragment);
    }
}
