/*
 * Checks the password restore flow from the sign-in screen using the SignInSteps helpers to click,
 * type and read the latest alert. An unknown address must be refused with an alert naming it; a
 * known one gets the check-your-mail alert and returns to the sign-in screen.
 */
package com.ixnerex.hitster.jobs;

import static com.ixnerex.hitster.jobs.SignInSteps.alert;
import static com.ixnerex.hitster.jobs.SignInSteps.click;
import static com.ixnerex.hitster.jobs.SignInSteps.type;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.LoginForgotFragment;
import com.ixnerex.hitster.fragments.SignUpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The sign-in screen's "Forgot password?" opens the restore screen, which asks the server to mail a reset. */
@RunWith(Jobs.Runner.class)
public class RestorePasswordJobTest {

    @Test
    public void anUnknownEmailIsRefusedAndAKnownOneIsToldToCheckItsMail() {
        HostActivity host = Jobs.launch();
        // Opens sign-in, then follows its "Forgot password?" text to the restore screen.
        click(host, R.id.signin);
        SignInSteps.clickText(host, R.string.forgot_password);
        Jobs.until("the restore screen", () -> host.getTopFragment() instanceof LoginForgotFragment);

        type(host, R.id.email, "nobody@example.com");
        click(host, R.id.btn_continue);
        // alert() gives the latest alert's text; polling until it equals the refusal waits for the
        // server's reply.
        Jobs.until("the refusal", () -> "Couldn't restore the password of nobody@example.com".equals(alert()));

        // The same field is typed over with a known address and sent again.
        type(host, R.id.email, "anna@example.com");
        click(host, R.id.btn_continue);
        Jobs.until("the mail notice", () -> "Check your e-mail anna@example.com".equals(alert()));
        // After the mail notice the app returns to the SignUpFragment, the screen holding sign-in.
        Jobs.until("back at sign-in", () -> host.getTopFragment() instanceof SignUpFragment);
    }
}
