/*
 * Tests signing in and connecting network accounts, with each network's sign-in supplied through
 * hitster.<network>.account system properties. A new user signing in with a network goes to the
 * genres step, a network account without an e-mail goes through the e-mail step first, and the
 * web-page sign-in is completed by handing back the redirect it gets. Accounts connected at
 * sign-up's last step are checked on the server. The After method clears the properties and signs
 * out after each test, so tests do not inherit a sign-in.
 */
package com.ixnerex.hitster.jobs;

import static com.ixnerex.hitster.jobs.SignInSteps.alert;
import static com.ixnerex.hitster.jobs.SignInSteps.click;
import static com.ixnerex.hitster.jobs.SignInSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.activities.WebViewActivity;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.data.NetworkAccounts;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.LoginEmailFragment;
import com.ixnerex.hitster.fragments.SignUp3Fragment;
import com.ixnerex.hitster.fragments.SignUp4Fragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Signing in with a network goes through the identity login (Facebook, VK, Odnoklassniki on
 * the sign-in entry); a missing e-mail is asked for; Facebook, Google, Twitter and Last.fm connect at
 * sign-up's last step.
 */
@RunWith(Jobs.Runner.class)
public class SocialSignInJobTest {

    /** The SDK stand-ins remember a sign-in for the test JVM: sign out of each. */
    @After
    public void signOut() {
        // Clears the property and the remembered sign-in for four networks, then also ends the
        // Facebook session and logs out of VK.
        for (String network : new String[]{"facebook", "google", "vk", "twitter"}) {
            System.clearProperty("hitster." + network + ".account");
            standin.SignIn.signOut(network);
        }
        com.facebook.Session.setActiveSession(null);
        com.vk.sdk.VKSdk.logout();
    }

    @Test
    public void facebookSignsInANewUserWhoThenPicksGenres() {
        System.setProperty("hitster.facebook.account", "Fay Book <fay@example.com>");
        HostActivity host = Jobs.launch();
        // A first-time network sign-in skips the account and name steps and lands on genre
        // picking.
        click(host, R.id.facebook_login_view);
        Jobs.until("the genres step", () -> host.getTopFragment() instanceof SignUp3Fragment);
    }

    @Test
    public void facebookAtSignUpsLastStepConnectsTheNewAccount() throws Exception {
        System.setProperty("hitster.facebook.account", "Nia Book <nia.book@example.com>");
        // A server of this test's own with the catalogue unchanged, so its users table can be
        // counted before and after.
        try (SeededServer s = new SeededServer(c -> { })) {
            // The new account is appended after the existing users, so it sits at index users in
            // the list.
            int users = s.rows("users").size();
            HostActivity host = Jobs.launch();
            click(host, R.id.signup);
            SignUpJobTest.account(host, "nia");
            SignUpJobTest.photoAndNames(host);
            SignUpJobTest.genres(host);
            View step4 = host.getTopFragment().getView();
            TextView label = step4.findViewById(R.id.facebook_login_text);
            assertTrue(step4.findViewById(R.id.facebook_login_view).isShown());
            click(host, R.id.facebook_login_view);
            // Waits for both the label to show the network's name and the new user's server row to
            // carry a facebook network account.
            Jobs.until("Facebook connected", () -> host.getString(R.string.facebook).contentEquals(label.getText())
                    && s.rows("users").get(users).path("network_accounts").has("facebook"));
            // Exactly one user is added, so connecting the network does not create a second
            // account.
            assertEquals(users + 1, s.rows("users").size());
            assertEquals(SignUp4Fragment.class, host.getTopFragment().getClass());
            SignUpJobTest.done(host);
        }
    }

    @Test
    public void vkWithoutAnEmailAsksForOne() {
        // An account with a name but no e-mail makes the app ask for the e-mail.
        System.setProperty("hitster.vk.account", "Vera Kay");
        HostActivity host = Jobs.launch();
        click(host, R.id.vk_login_button);
        Jobs.until("the e-mail step", () -> host.getTopFragment() instanceof LoginEmailFragment);

        click(host, R.id.btn_continue);
        // Continuing with the field empty must show the empty-e-mail alert.
        assertEquals(host.getString(R.string.email_should_not_be_empty), alert());
        type(host, R.id.email, "vera@example.com");
        click(host, R.id.btn_continue);
        Jobs.until("the genres step", () -> host.getTopFragment() instanceof SignUp3Fragment);
    }

    @Test
    public void odnoklassnikiSignsInThroughItsWebPage() throws Exception {
        HostActivity host = Jobs.launch();
        click(host, R.id.ok_login_button);
        Intent web = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The page the WebViewActivity loads (the stand-in server's, by the settings) redirects with the token.
        HttpURLConnection c = (HttpURLConnection) new URL(web.getStringExtra("url")).openConnection();
        // Redirects are not followed, so the Location header can be read and handed back as the
        // result's url extra.
        c.setInstanceFollowRedirects(false);
        String redirect = c.getHeaderField("Location");
        shadowOf(host).receiveResult(web, Activity.RESULT_OK, new Intent().putExtra("url", redirect));
        Jobs.until("the genres step", () -> host.getTopFragment() instanceof SignUp3Fragment);
    }

    @Test
    public void googleTwitterAndLastFmConnectAtSignUpsLastStep() {
        Jobs.signIn("tom@example.com", "tom12345");
        // Storing the SIGNUP4 login state makes the launch open sign-up's last step for the
        // signed-in user.
        SignInSteps.persistence().loginState(LoginState.SIGNUP4.ordinal());
        System.setProperty("hitster.google.account", "Tom Gee <tom@example.com>");
        System.setProperty("hitster.twitter.account", "Tom Tweet");
        HostActivity host = Jobs.launch();
        click(host, R.id.gplus_login_text);
        click(host, R.id.twitter_login_view);
        click(host, R.id.last_login_button);
        // The Last.fm login asks for a name and password in a dialog, which is filled in and
        // submitted.
        Dialog lastFm = ShadowDialog.getLatestDialog();
        ((TextView) lastFm.findViewById(R.id.last_login)).setText("anna_listens");
        ((TextView) lastFm.findViewById(R.id.last_password)).setText("lastfm123");
        lastFm.findViewById(R.id.last_login_button).performClick();

        Jobs.until("three connected networks", () -> {
            // Signs in again on every poll to read the server's current network accounts, and all
            // three must be set.
            NetworkAccounts a = Jobs.signIn("tom@example.com", "tom12345").getNetworkAccounts();
            return a != null && a.getGplus() != null && a.getTwitter() != null && a.getLastfm() != null;
        });
    }
}
