/*
 * Entry screen of the login flow. onActivityCreated injects dependencies and turns two substrings
 * of the rules-and-policy text into bold grey links that open the terms and privacy pages. It
 * routes the sign-up and sign-in texts to the host activity and merges three social sign-in
 * modules into one stream. Each social user is then logged in through LoginApi. The returned User
 * is saved to Persistence, and its email and preferences decide whether the email screen, the
 * third sign-up step or the app comes next; the chosen LoginState is stored as its ordinal.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.InjectView;

import com.dmitriy.tarasov.android.intents.IntentUtils;
import com.meoyawn.effect.Loading;
import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.LoginApi;
import com.ixnerex.hitster.data.LoginState;
import com.ixnerex.hitster.data.SigninButtonMode;
import com.ixnerex.hitster.data.User;
import com.ixnerex.hitster.data.UserSocial;
import com.ixnerex.hitster.modules.SigninFacebookModule;
import com.ixnerex.hitster.modules.SigninOkModule;
import com.ixnerex.hitster.modules.SigninVKModule;
import com.ixnerex.hitster.util.Errors;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxObservables;

import dagger.Lazy;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LoginRootFragment extends BaseLoginFragment {

  /**
   * Log tag for the Log.d calls below.
   */
  static String T = "LoginRootFragment";
  //@formatter:off
  @InjectView(R.id.signup)
  TextView signUp;
  @InjectView(R.id.signin)
  TextView signIn;
  @InjectView(R.id.rules_and_politic)
  TextView rulesAndPolitic;
  //@formatter:on
  @Inject
  Lazy<LoginApi> loginApiLazy;
  @Inject
  Lazy<Persistence> persistenceLazy;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.login_main, container, false);
  }

  @Override
  public void onActivityCreated(final Bundle state) {
    super.onActivityCreated(state);
    // Must run before the sign-in stream subscribes, since its handlers use loginApiLazy and
    // persistenceLazy.
    HitsterApp.component(getActivity()).inject(this);

    String rulesAndPoliticText = getString(R.string.rules_and_politic_text);
    final String rules = getString(R.string.rules_link);
    final String politic = getString(R.string.politic_link);

    // Spans cover the first occurrence of each link string. For example, in "Accept rules" with
    // rules "rules", the span runs from 7 to 12. If a string is absent, indexOf gives -1 and
    // setSpan throws, so the full text must contain both link strings exactly.
    final int rules_start = rulesAndPoliticText.indexOf(rules);
    final int politic_start = rulesAndPoliticText.indexOf(politic);
    SpannableString span = new SpannableString(rulesAndPoliticText);
    span.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        startActivity(IntentUtils.openLink("http://musicapp.example/#!/static/terms"));
      }
    }, rules_start, rules_start + rules.length(), 0);
    span.setSpan(new ClickableSpan() {
      @Override
      public void onClick(View widget) {
        startActivity(IntentUtils.openLink("http://musicapp.example/#!/static/privacy"));
      }
    }, politic_start, politic_start + politic.length(), 0);

    // The same ranges also get bold and grey styling on top of the clickable spans.
    span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), rules_start, rules_start + rules.length(), 0);
    span.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), politic_start, politic_start + politic.length(), 0);

    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hitster_grey)), rules_start, rules_start + rules.length(), 0);
    span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.hitster_grey)), politic_start, politic_start + politic.length(), 0);
    // Without LinkMovementMethod, taps on the ClickableSpans would not reach their onClick.
    rulesAndPolitic.setMovementMethod(LinkMovementMethod.getInstance());
    rulesAndPolitic.setText(span);

    signUp.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getHostActivity().showSignUp1Fragment();
      }
    });

    signIn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getHostActivity().showRegistrFragment();
      }
    });

    // The three module streams are merged so that whichever provider the user picks feeds the same
    // handlers. Effects equal to Loading.effect(false) are filtered out before they reach the
    // handlers. The subscription ends when destroys() emits.
    Observable.merge(
        new SigninVKModule(this, SigninButtonMode.LOGIN).result(),
        new SigninFacebookModule(this, state, SigninButtonMode.LOGIN).result(),
        new SigninOkModule(this, SigninButtonMode.LOGIN).result()
    )
        .takeUntil(destroys())
        .filter(effect -> !Loading.effect(false).equals(effect))
        .subscribe(RxActionz.effects(
                RxActionz.progress(activity(), R.string.signing_in),
                Errors.showDialog(activity()),
                (UserSocial socialUser) -> {
                  // Logs the social user before it is used for the login call.
                  Log.d(T, "SocialUser " + socialUser);
                  // For each social user, a second request logs in with
                  // socialUser.identityLogin(). Its progress and errors go to their own handlers,
                  // and its result is observed on the main thread because it touches persistence
                  // and navigation.
                  RxObservables
                      .loading(loginApiLazy.get().login(socialUser.identityLogin()))
                      .takeUntil(destroys())
                      .observeOn(AndroidSchedulers.mainThread())
                      .subscribe(RxActionz.effects(
                              RxActionz.progress(activity(), R.string.signing_in),
                              Errors.showDialog(activity()),
                              (User user) -> {
                                Log.d(T, "user " + user);
                                Persistence persistence = persistenceLazy.get();
                                // The user is stored before any branch runs, so it is saved
                                // whichever screen comes next.
                                user.put(persistence);
                                // Branch order decides ties: a user with no email and no
                                // preferences goes to the email screen, not sign-up step 3.
                                if (TextUtils.isEmpty(user.getEmail())) {
                                  // Saved as an ordinal, so reordering the LoginState constants
                                  // changes what stored values mean.
                                  persistence.loginState(LoginState.EMAIL.ordinal());
                                  getHostActivity().showLoginEmailFragment();
                                } else if (user.getPreferences().isEmpty()) {
                                  persistence.loginState(LoginState.SIGNUP3.ordinal());
                                  getHostActivity().showSignUp3Fragment();
                                } else {
                                  persistence.loginState(LoginState.MAIN.ordinal());
                                  getHostActivity().startApp();
                                }
                              }));
                })
        );
  }
}
