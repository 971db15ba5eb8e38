package com.ixnerex.hitster;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.ixnerex.hitster.api.ok.OkAccessToken;
import com.ixnerex.hitster.api.ok.OkUser;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.data.UserAbstract;

import de.umass.lastfm.Session;

import java.io.IOException;
import java.util.Map;

import timber.log.Timber;

/**
 * The app's stored state: one SharedPreferences file that keeps its values across restarts.
 * Strings and numbers are stored as they are; objects as JSON written by the app's ObjectMapper.
 * Each value has a getter x() and a setter x(v); setting null removes the value.
 */
public class Persistence {

  private final SharedPreferences prefs;
  private final ObjectMapper objectMapper;

  public Persistence(Application app, ObjectMapper objectMapper) {
    this.prefs = app.getSharedPreferences("persistence", Context.MODE_PRIVATE);
    this.objectMapper = objectMapper;
  }

  /** Null when signed out. */
  public String userToken() {
    return prefs.getString("user_token", null);
  }

  public void userToken(String userToken) {
    putString("user_token", userToken);
  }

  public String userId() {
    return prefs.getString("user_id", null);
  }

  public void userId(String userId) {
    putString("user_id", userId);
  }

  public User currentUser() {
    return getJson("current_user", User.class);
  }

  public void currentUser(User user) {
    putJson("current_user", user);
  }

  /** A LoginState ordinal; LOGIN until another step is stored. */
  public int loginState() {
    return prefs.getInt("login_state", LoginState.LOGIN.ordinal());
  }

  public void loginState(int loginState) {
    prefs.edit().putInt("login_state", loginState).apply();
  }

  public boolean firstLaunch() {
    return prefs.getBoolean("first_launch", true);
  }

  public void firstLaunch(boolean firstLaunch) {
    prefs.edit().putBoolean("first_launch", firstLaunch).apply();
  }

  public OkAccessToken okAccessToken() {
    return getJson("ok_access_token", OkAccessToken.class);
  }

  public void okAccessToken(OkAccessToken token) {
    putJson("ok_access_token", token);
  }

  public OkUser okUser() {
    return getJson("ok_user", OkUser.class);
  }

  public void okUser(OkUser user) {
    putJson("ok_user", user);
  }

  public UserAbstract vkApiUser() {
    return getJson("vk_api_user", UserAbstract.class);
  }

  public void vkApiUser(UserAbstract user) {
    putJson("vk_api_user", user);
  }

  public UserAbstract twitterUser() {
    return getJson("twitter_user", UserAbstract.class);
  }

  public void twitterUser(UserAbstract user) {
    putJson("twitter_user", user);
  }

  public UserAbstract facebookUser() {
    return getJson("facebook_user", UserAbstract.class);
  }

  public void facebookUser(UserAbstract user) {
    putJson("facebook_user", user);
  }

  public void lastFmUser(UserAbstract user) {
    putJson("last_fm_user", user);
  }

  /**
   * Session has no constructor Jackson can use: its JSON (api_key, secret, key, username,
   * subscriber) is read back as a map and the session is made again from it.
   */
  public Session lastFmSession() {
    Map<?, ?> map = getJson("last_fm_session", Map.class);
    return map == null ? null : Session.createSession((String) map.get("api_key"),
        (String) map.get("secret"), (String) map.get("key"), (String) map.get("username"),
        Boolean.TRUE.equals(map.get("subscriber")));
  }

  public void lastFmSession(Session session) {
    putJson("last_fm_session", session);
  }

  public String registrationId() {
    return prefs.getString("registration_id", null);
  }

  public void registrationId(String registrationId) {
    putString("registration_id", registrationId);
  }

  /** The marker of the stored registration; 0 until one is stored. */
  public int lastVersion() {
    return prefs.getInt("last_version", 0);
  }

  public void lastVersion(int lastVersion) {
    prefs.edit().putInt("last_version", lastVersion).apply();
  }

  public String playlistTab() {
    return prefs.getString("playlist_tab", null);
  }

  public void playlistTab(String playlistTab) {
    putString("playlist_tab", playlistTab);
  }

  /** Wipes every stored value (logout). */
  public void clear() {
    prefs.edit().clear().apply();
  }

  private void putString(String key, String value) {
    if (value == null) {
      prefs.edit().remove(key).apply();
    } else {
      prefs.edit().putString(key, value).apply();
    }
  }

  private void putJson(String key, Object value) {
    try {
      putString(key, value == null ? null : objectMapper.writeValueAsString(value));
    } catch (IOException e) {
      throw new IllegalArgumentException("cannot store " + key, e);
    }
  }

  /** A value that no longer reads (e.g. written by an older version) counts as absent. */
  private <T> T getJson(String key, Class<T> type) {
    String json = prefs.getString(key, null);
    if (json == null) return null;
    try {
      return objectMapper.readValue(json, type);
    } catch (IOException e) {
      Timber.w(e, "stored %s unreadable", key);
      return null;
    }
  }
}
