/*
 * Drives a Last.fm sign-in control that appears either as a login button or as a settings row,
 * depending on which views the layout binds. The constructor renders the stored state and shares
 * one click stream. Clicks while a session is stored offer a logout that clears the stored session
 * and user. result() turns clicks with no session into a credentials dialog, an authentication
 * call, a profile fetch and a UserSocial effect. Both paths read the session kept in Persistence
 * and call updateText after changing it.
 */
package com.ixnerex.hitster.modules;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.meoyawn.effect.Effect;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.SigninButtonMode;
import com.ixnerex.hitster.data.UserSocial;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxComponent;
import com.ixnerex.hitster.util.RxLastFm;
import com.ixnerex.hitster.util.RxObservables;

import dagger.Lazy;

import de.umass.lastfm.Result;
import de.umass.lastfm.Session;

import javax.inject.Inject;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.android.view.OnClickEvent;
import rx.android.view.ViewObservable;
import rx.functions.Actions;
import rx.schedulers.Schedulers;

public class SigninLastFmModule extends RxBase {

  @Inject Lazy<Persistence> persistenceLazy;
  @Inject Lazy<RxLastFm> rxLastFmLazy;
  // login button mode
  @InjectView(R.id.last_login_button) View loginView;
  @InjectView(R.id.last_login_text) TextView loginText;
  // settings mode
  @InjectView(R.id.settings_lastfm_container) View settingsContainer;
  @InjectView(R.id.settings_lastfm_name) TextView fullName;
  @InjectView(R.id.settings_lastfm_icon) ImageView icon;

  final SigninButtonMode buttonMode;
  final Observable<OnClickEvent> clicks;

  /**
   * loginText must already be bound when updateText runs here, because it is dereferenced without
   * a null check.
   */
  public SigninLastFmModule(final RxComponent activity, SigninButtonMode buttonMode) {
    super(activity);
    this.buttonMode = buttonMode;
    HitsterApp.component(component().activity()).inject(this);

    updateText();

    // share() lets the logout subscription and any result() subscriber use one click listener. The
    // button is preferred when both views are present.
    if (loginView != null) {
      this.clicks = ViewObservable.clicks(loginView).share();
    } else if (settingsContainer != null) {
      this.clicks = ViewObservable.clicks(settingsContainer).share();
    } else {
      // With neither view bound there are no clicks, so neither logout nor result() ever emits.
      this.clicks = Observable.empty();
    }

    // clicking while logged in offers to log out
    this.clicks.filter(aVoid -> persistenceLazy.get().lastFmSession() != null)
        .flatMap(aVoid -> RxAlertDialog.confirm(activity.activity(),
            activity.getString(R.string.com_facebook_loginview_logged_in_as,
                persistenceLazy.get().lastFmSession().getUsername()), R.string.logout))
        .filter(aBoolean -> aBoolean)
        .doOnNext(confirmed -> {
          // Both the session and the user are cleared, so the next click is routed to the login
          // flow.
          persistenceLazy.get().lastFmSession(null);
          persistenceLazy.get().lastFmUser(null);
        })
        .takeUntil(activity.destroys())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(aVoid -> updateText());

  }

  /**
   * A click reaches the login dialog only when no session is stored. A failed attempt leaves the
   * dialog open, so each button press sends a new authentication.
   */
  public Observable<Effect<UserSocial>> result() {
    return clicks.filter(event -> persistenceLazy.get().lastFmSession() == null)
        .flatMap(clickEvent -> new LoginDialog().credentials(component().activity()))
        .flatMap(login -> RxObservables.loading(
            rxLastFmLazy.get().auth(login.getUsername(), login.getPassword())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(session -> {
                  // The session is stored, the dialog closed and the text refreshed before the
                  // profile is fetched. The user record is saved only once getInfo succeeds.
                  persistenceLazy.get().lastFmSession(session);
                  login.getDialog().dismiss();
                  updateText();
                })
                .flatMap(session -> rxLastFmLazy.get().getInfo(session)
                    .map(UserSocial::from)
                    .doOnNext(user -> persistenceLazy.get().lastFmUser(user.getUser()))
                    .subscribeOn(Schedulers.io())))
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext(RxActionz.effects(RxActionz.progress(component().activity(), R.string.logging_in), e -> {
                  // Only result errors show the server's message. Any other error gets no dialog
                  // here.
                  if (e instanceof RxLastFm.ResultException) {
                    Result result = ((RxLastFm.ResultException) e).getResult();
                    new AlertDialog.Builder(component().activity())
                        .setMessage(result.getErrorMessage().trim())
                        .setPositiveButton(android.R.string.ok, null).show();
                  }
                }, Actions.empty())
            ));
  }

  /**
   * SETTINGS_CONNECT shows the plain Last.fm label; every other mode shows the connected label.
   */
  int loggedIn() {
    return buttonMode == SigninButtonMode.SETTINGS_CONNECT ? R.string.lastfm : R.string.account_connected;
  }

  /**
   * With no session: connect text, translucent button, empty name and grey icon. With a session:
   * the loggedIn label, red button, the session's username and red icon.
   */
  void updateText() {
    final Session session = persistenceLazy.get().lastFmSession();
    final boolean loggedOut = session == null;
    loginText.setText(loggedOut ? R.string.connect_lastfm : loggedIn());
    if (loginView != null) loginView.setBackgroundResource(loggedOut
        ? R.color.white_transparent_30 : R.color.lastfm_red);
    if (fullName != null) {
      fullName.setText(session == null ? "" : session.getUsername());
    }
    if (icon != null) {
      icon.setColorFilter(component().getResources().getColor(loggedOut
          ? R.color.hitster_grey : R.color.lastfm_red), PorterDuff.Mode.SRC_ATOP);
    }
  }

  /**
   * Carries the typed credentials together with their dialog, so the auth step can dismiss it on
   * success.
   */
  @AllArgsConstructor
  @Getter
  @EqualsAndHashCode
  @ToString
  static class Login {
    String username;
    String password;
    Dialog dialog;
  }

  static class LoginDialog {
    @InjectView(R.id.last_login) EditText login;
    @InjectView(R.id.last_password) EditText password;
    @InjectView(R.id.last_login_button) Button lastLoginButton;

    /**
     * The dialog is shown at once. Each submit press emits the fields' current text.
     */
    public Observable<Login> credentials(Context context) {
      final Dialog dialog = new AlertDialog.Builder(context)
          .setView(LayoutInflater.from(context).inflate(R.layout.lastfm_login, null))
          .show();
      // Binding runs after show() so the inflated views are inside the dialog when looked up.
      ButterKnife.inject(this, dialog);

      // false keeps the stream from emitting before any click.
      return ViewObservable.clicks(lastLoginButton, false)
          .map(event -> new Login(login.getText().toString(), password.getText().toString(), dialog));
    }
  }
}
