package com.ixnerex.hitster.fragments;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.activities.HostActivity;
import com.ixnerex.hitster.api.request.SignIn;
import com.ixnerex.hitster.api.request.UserContainer;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.standin.StandInServer;

import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

/**
 * The host's part for the job tests: one stand-in server for the test JVM (the settings point the
 * app at it before Robolectric creates HitsterApp), a signed-in start, and waiting for the app's
 * background work, whose results come back on the paused main looper.
 */
public final class Jobs {

    /** Starts the stand-in server (outside Robolectric's sandbox) once, before the first test. */
    public static class Runner extends RobolectricTestRunner {
        private static boolean started;

        public Runner(Class<?> testClass) throws Exception {
            super(testClass);
            synchronized (Runner.class) {
                if (!started) {
                    StandInServer.start(Paths.get("stubs/server/sample-catalogue.json")).applySettings();
                    started = true;
                }
            }
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in through the app's LoginApi as SignUpFragment does and stores the finished login. */
    public static User signIn(String email, String password) {
        SignUpFragment login = new SignUpFragment();
        HitsterApp.component(app()).inject(login);
        User user = login.loginApiLazy.get().login(new UserContainer<>(new SignIn(email, password)))
                .toBlocking().single();
        Persistence persistence = login.persistenceLazy.get();
        user.put(persistence);
        persistence.loginState(LoginState.MAIN.ordinal());
        return user;
    }

    /** Launches the app as the launcher does, and lets its first screen settle. */
    public static HostActivity launch() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Runs what is queued on the main looper. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    public static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
