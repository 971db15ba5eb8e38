/*
 * Checks that the app holds one Dagger graph. Asking through a ContextWrapper returns the same
 * component as asking with the Application itself. Two different fragments injected from that
 * component receive the same LoginApi and the same Persistence instance.
 */
package com.ixnerex.hitster.fragments;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.ContextWrapper;

import com.ixnerex.hitster.DaggerInjector;
import com.ixnerex.hitster.HitsterApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HitsterAppTest {

  @Test public void theAppsOneGraphInjectsSharedValues() {
    Application app = RuntimeEnvironment.getApplication();
    // A wrapped context has to lead back to the application's component, so any context of the app
    // reaches the one graph.
    DaggerInjector component = HitsterApp.component(new ContextWrapper(app));
    assertSame(HitsterApp.component(app), component);

    SignUpFragment signUp = new SignUpFragment();
    LoginRootFragment loginRoot = new LoginRootFragment();
    component.inject(signUp);
    component.inject(loginRoot);
    assertNotNull(signUp.loginApiLazy.get());
    assertSame(signUp.loginApiLazy.get(), loginRoot.loginApiLazy.get());
    assertSame(signUp.persistenceLazy.get(), loginRoot.persistenceLazy.get());
  }
}
