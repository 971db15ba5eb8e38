/*
 * Connects a Facebook login button to a component's lifecycle and mirrors the session state in the
 * button's text, colors and the user's name. The constructor injects dependencies, creates the
 * Facebook lifecycle helper and forwards resume, pause, save-state and destroy events to it.
 * call() is the single place that redraws the UI and runs for the initial state, on resume and on
 * session changes. result() passes every activity result to the helper and, when the session is
 * open, fetches the profile, stores it and emits it as effects.
 */
package com.ixnerex.hitster.modules;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.facebook.model.GraphUser;
import com.facebook.widget.LoginButton;
import com.meoyawn.effect.Effect;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.data.SigninButtonMode;
import com.ixnerex.hitster.data.UserAbstract;
import com.ixnerex.hitster.data.UserSocial;
import com.ixnerex.hitster.rxevents.ActivityResult;
import com.ixnerex.hitster.rxevents.Destroy;
import com.ixnerex.hitster.rxevents.Pause;
import com.ixnerex.hitster.rxevents.Resume;
import com.ixnerex.hitster.rxevents.SaveInstanceState;
import com.ixnerex.hitster.util.RxComponent;
import com.ixnerex.hitster.util.RxFacebook;
import com.ixnerex.hitster.util.RxObservables;
import com.ixnerex.hitster.util.RxUsers;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SigninFacebookModule extends RxBase implements Session.StatusCallback {

  final UiLifecycleHelper uiHelper;
  final SigninButtonMode buttonMode;

  @InjectView(R.id.facebook_login_button) LoginButton loginButton;
  @InjectView(R.id.facebook_login_text) TextView loginText;
  @Optional @InjectView(R.id.settings_facebook_container) View settingsContainer;
  @Optional @InjectView(R.id.facebook_login_view) View loginView;
  @Optional @InjectView(R.id.settings_facebook_name) TextView fullName;
  @Optional @InjectView(R.id.settings_facebook_icon) ImageView icon;
  @Inject Lazy<Persistence> persistenceLazy;

  public SigninFacebookModule(RxComponent cmpt, Bundle savedInstanceState, SigninButtonMode buttonMode) {
    super(cmpt);
    // Injection must come before the first call() below, which reads persistenceLazy.
    HitsterApp.component(component().activity()).inject(this);
    this.buttonMode = buttonMode;
    loginButton.setReadPermissions("public_profile", "email");
    uiHelper = new UiLifecycleHelper(cmpt.activity(), this);
    // The helper gets this module as its status callback and restores any session from the saved
    // state.
    uiHelper.onCreate(savedInstanceState);

    loginButton.setSessionStatusCallback(this);

    if (loginView != null) {
      // The larger clickable areas, when present, just forward taps to the real login button.
      loginView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          loginButton.performClick();
        }
      });
    }
    if (settingsContainer != null) {
      settingsContainer.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          loginButton.performClick();
        }
      });
    }

    Session session = Session.getActiveSession();
    // A null session is treated as closed, so the not-connected text and colors are drawn at
    // start.
    call(session, session != null ? session.getState() : SessionState.CLOSED, null);

    cmpt.resumes().takeUntil(cmpt.destroys()).subscribe(new Action1<Resume>() {
      @Override
      public void call(Resume resume) {
        // refresh the button when the session changed while paused
        Session session = Session.getActiveSession();
        // Only settled states trigger a redraw; intermediate states such as opening are left for
        // the callback to report.
        if (session != null && (session.isOpened() || session.isClosed())) {
          SigninFacebookModule.this.call(session, session.getState(), null);
        }
        uiHelper.onResume();
      }
    });
    cmpt.pauses().takeUntil(cmpt.destroys())
      .subscribe(new Action1<Pause>() {
        @Override
        public void call(Pause pause) {
          uiHelper.onPause();
        }
      });
    cmpt.saveInstanceStates().takeUntil(cmpt.destroys())
      .subscribe(new Action1<SaveInstanceState>() {
        @Override
        public void call(SaveInstanceState saveInstanceState) {
          uiHelper.onSaveInstanceState(saveInstanceState.outState);
        }
      });
    // No takeUntil is needed here; on destroy the button's callback is cleared so it stops calling
    // this module.
    cmpt.destroys().subscribe(new Action1<Destroy>() {
      @Override
      public void call(Destroy destroy) {
        loginButton.setSessionStatusCallback(null);
      }
    });
  }

  /**
   * Maps the mode to the connected label: LOGIN and SIGNUP_CONNECT use account_connected,
   * SETTINGS_CONNECT uses facebook, and any other mode throws IllegalStateException.
   */
  private int loggedIn() {
    int string;

    switch (buttonMode) {
      case LOGIN: string = R.string.account_connected; break;
      case SIGNUP_CONNECT: string = R.string.account_connected; break;
      case SETTINGS_CONNECT: string = R.string.facebook; break;
      default: throw new IllegalStateException("buttonMode is " + buttonMode);
    }

    return string;
  }

  @Override
  public void call(Session session, SessionState sessionState, Exception e) {
    // Connected branch: label from loggedIn(), blue background, the stored user's name if one was
    // saved, and a blue tint on the icon.
    if (sessionState.isOpened()) {
      loginText.setText(loggedIn());
      if (loginView != null) {
        loginView.setBackgroundResource(R.color.fb_blue);
      }
      UserAbstract user = persistenceLazy.get().facebookUser();
      if (fullName != null && user != null) {
        fullName.setText(RxUsers.fullName(user));
      }
      if (icon != null) {
        icon.setColorFilter(component().getResources().getColor(R.color.fb_blue), PorterDuff.Mode.MULTIPLY);
      }
    } else {
      // In LOGIN mode the button still looks like a Facebook login (blue, login text); other modes
      // show a connect prompt on a translucent white background.
      loginText.setText(buttonMode != SigninButtonMode.LOGIN
        ? R.string.connect_facebook
        : R.string.login_with_facebook);
      if (loginView != null) {
        loginView.setBackgroundResource(buttonMode != SigninButtonMode.LOGIN
          ? R.color.white_transparent_30
          : R.color.fb_blue);
      }
      if (fullName != null) {
        fullName.setText("");
      }
      if (icon != null) {
        icon.setColorFilter(component().getResources().getColor(R.color.hitster_grey), PorterDuff.Mode.MULTIPLY);
      }
    }
  }

  public Observable<Effect<UserSocial>> result() {
    return component().activity().activityResults()
      .flatMap(new Func1<ActivityResult, Observable<Effect<UserSocial>>>() {
        @Override
        public Observable<Effect<UserSocial>> call(ActivityResult activityResult) {
          // Every result is forwarded to the helper whatever its request code, so the session can
          // complete a pending login.
          uiHelper.onActivityResult(activityResult.requestCode, activityResult.resultCode, activityResult.data);
          final Session session = Session.getActiveSession();
          // If the session is not open after the result, this result contributes nothing to the
          // stream.
          return session.isOpened()
            ? RxObservables.loadingFirst(
            RxFacebook.me(session)
              .retry(2)
              .subscribeOn(Schedulers.io())
              .map(new Func1<GraphUser, UserSocial>() {
                @Override
                public UserSocial call(GraphUser graphUser) {
                  return UserSocial.from(graphUser);
                }
              })
              .observeOn(AndroidSchedulers.mainThread())
              .doOnNext(new Action1<UserSocial>() {
                @Override
                public void call(UserSocial userSocial) {
                  UserAbstract user = userSocial.getUser();
                  // Persisting the user lets later call() redraws show the name without fetching
                  // again.
                  persistenceLazy.get().facebookUser(user);
                  if (fullName != null) {
                    fullName.setText(RxUsers.fullName(user));
                  }
                  // Reports a "Login"/"FB" event through the host activity after each successful
                  // profile load.
                  getHostActivity().sendEvent("Login", "FB");
                }
              })
          )
            : Observable.<Effect<UserSocial>>empty();
        }
      });
  }
}
