/*
 * Checks Persistence across simulated restarts: each restart builds a new Persistence over the
 * same application and mapper, so any value read back must have been stored by an earlier instance
 * rather than kept in its fields.
 */
package com.ixnerex.hitster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.data.UserAbstract;

import de.umass.lastfm.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersistenceTest {

  private final Application app = RuntimeEnvironment.getApplication();
  private final HitsterObjectGraph graph = new HitsterObjectGraph(app);
  private final ObjectMapper mapper = graph.provideObjectMapper(graph.provideDateFormat());

  private Persistence restart() {
    return new Persistence(app, mapper);
  }

  /**
   * Relies on nothing being stored yet, so each getter shows its signed-out default and the login
   * state points to LOGIN.
   */
  @Test public void signedOutDefaultsRouteToLogin() {
    Persistence persistence = restart();
    assertNull(persistence.userToken());
    assertNull(persistence.currentUser());
    assertEquals(LoginState.LOGIN.ordinal(), persistence.loginState());
    assertTrue(persistence.firstLaunch());
    assertNotEquals(1423, persistence.lastVersion());
  }

  @Test public void savedValuesSurviveARestartUntilCleared() {
    User user = new User();
    user.setId("7");
    user.setFirstName("Ann");
    user.setAuthenticationToken("token-7");
    UserAbstract twitter = new UserAbstract();
    twitter.setUsername("ann_t");
    Persistence persistence = restart();
    // The user stores itself, and this is where the userToken and userId read back below come
    // from.
    user.put(persistence);
    persistence.loginState(LoginState.MAIN.ordinal());
    persistence.twitterUser(twitter);
    persistence.lastFmSession(Session.createSession("key", "secret", "sk", "ann_fm", true));

    Persistence again = restart();
    assertEquals("token-7", again.userToken());
    assertEquals("7", again.userId());
    assertEquals("Ann", again.currentUser().getFirstName());
    assertEquals(LoginState.MAIN.ordinal(), again.loginState());
    assertEquals("ann_t", again.twitterUser().getUsername());
    assertEquals("ann_fm", again.lastFmSession().getUsername());
    assertEquals("sk", again.lastFmSession().getKey());

    // Setting null removes the stored twitterUser, and a later instance sees null too.
    again.twitterUser(null);
    assertNull(restart().twitterUser());
    // clear drops the token and sends the login state back to LOGIN, as a fresh instance also
    // sees.
    again.clear();
    assertNull(restart().userToken());
    assertEquals(LoginState.LOGIN.ordinal(), restart().loginState());
  }
}
