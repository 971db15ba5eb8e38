/*
 * Launches the app signed out and opens the sign-in screen. A wrong password must bring up an
 * alert with the server's message. The login name and the right password must then open the player
 * and leave the stored login state at MAIN.
 */
package com.ixnerex.hitster.jobs;

import static com.ixnerex.hitster.jobs.SignInSteps.alert;
import static com.ixnerex.hitster.jobs.SignInSteps.click;
import static com.ixnerex.hitster.jobs.SignInSteps.type;
import static org.junit.Assert.assertEquals;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.SignUpFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Sign in with e-mail (or login name) and password from the sign-in entry; a wrong password shows the server's error. */
@RunWith(Jobs.Runner.class)
public class EmailSignInJobTest {

    @Test
    public void wrongPasswordShowsTheServersErrorAndTheRightOneOpensThePlayer() {
        HostActivity host = Jobs.launch();
        click(host, R.id.signin);
        Jobs.until("the sign-in screen", () -> host.getTopFragment() instanceof SignUpFragment);

        type(host, R.id.email, "anna@example.com");
        type(host, R.id.password, "wrong");
        click(host, R.id.btn_continue);
        // alert() is polled until the error text arrives, since the answer comes back
        // asynchronously.
        Jobs.until("the server's error", () -> "Wrong e-mail or password".equals(alert()));

        // the field takes the login name too
        type(host, R.id.email, "anna");
        type(host, R.id.password, "anna1234");
        // The same continue button is pressed again; the error alert is not dismissed first.
        click(host, R.id.btn_continue);
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        // The stored login state is an int, so it is compared with the enum's ordinal.
        assertEquals(LoginState.MAIN.ordinal(), SignInSteps.persistence().loginState());
    }
}
