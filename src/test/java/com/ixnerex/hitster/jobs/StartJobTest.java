/*
 * Checks the first screen `HostActivity` shows for each stored sign-in state. Signed out, it shows
 * `LoginRootFragment` with the start drawer locked closed. Signed in, it shows `PlayerFragment`
 * with the drawer unlocked. Signed in with a stored sign-up step, it shows that step's fragment.
 * Each test sets state through `Jobs.signIn` or the persistence store before calling
 * `Jobs.launch`, because the choice is read at launch.
 */
package com.ixnerex.hitster.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;

import com.ixnerex.hitster.R;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.fragments.Jobs;
import com.ixnerex.hitster.fragments.LoginRootFragment;
import com.ixnerex.hitster.fragments.PlayerFragment;
import com.ixnerex.hitster.fragments.SignUp3Fragment;
import com.ixnerex.hitster.data.LoginState;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The start opens the sign-in entry when signed out, the main screen when signed in. */
@RunWith(Jobs.Runner.class)
public class StartJobTest {

    @Test
    public void signedOutOpensTheSignInEntry() {
        HostActivity host = Jobs.launch();
        // The signed-out entry is asserted immediately after launch, without waiting.
        assertTrue(host.getTopFragment() instanceof LoginRootFragment);
        DrawerLayout drawer = host.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void signedInOpensThePlayerWithTheDrawerUnlocked() {
        Jobs.signIn("anna@example.com", "anna1234");
        HostActivity host = Jobs.launch();
        // Unlike the other two cases, the player is awaited before anything is asserted.
        Jobs.until("the player", () -> host.getTopFragment() instanceof PlayerFragment);
        DrawerLayout drawer = host.findViewById(R.id.drawer_layout);
        assertEquals(DrawerLayout.LOCK_MODE_UNLOCKED, drawer.getDrawerLockMode(Gravity.START));
    }

    @Test
    public void theStoredSignUpStepIsResumed() {
        Jobs.signIn("anna@example.com", "anna1234");
        // The step is stored as the enum's ordinal, so reordering `LoginState` constants changes
        // which step a stored value resumes.
        SignInSteps.persistence().loginState(LoginState.SIGNUP3.ordinal());
        HostActivity host = Jobs.launch();
        assertTrue(host.getTopFragment() instanceof SignUp3Fragment);
    }
}
