/*
 * Password-reset screen of the login flow: the user enters an email, and a continue button sends
 * it to LoginApi.restorePassword. onActivityCreated injects dependencies and points the sign-up
 * and sign-in buttons at the host activity. It keeps the continue button enabled and orange only
 * while the email field has text. A click runs the request with a progress display, shows an error
 * alert on failure, or shows a confirmation alert and pops the back stack on success.
 * Subscriptions end when destroys() emits.
 */
package com.ixnerex.hitster.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.ixnerex.hitster.HitsterApp;
import com.ixnerex.hitster.R;
import com.ixnerex.hitster.api.LoginApi;
import com.ixnerex.hitster.util.EditTexts;
import com.ixnerex.hitster.util.RxActionz;
import com.ixnerex.hitster.util.RxAlertDialog;
import com.ixnerex.hitster.util.RxObservables;

import dagger.Lazy;

import javax.inject.Inject;

import retrofit.client.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.android.widget.OnTextChangeEvent;
import rx.android.widget.WidgetObservable;

public class LoginForgotFragment extends BaseLoginFragment {

  @InjectView(R.id.email)
  EditText mEmail;

  @InjectView(R.id.btn_continue_text)
  TextView mBtnContinueText;

  @InjectView(R.id.btn_continue)
  FrameLayout mBtnContinue;

  @InjectView(R.id.signup)
  Button mSignup;

  @InjectView(R.id.signin)
  Button mSignin;

  /**
   * Lazy, so the API object is created only when a reset request is first sent.
   */
  @Inject
  Lazy<LoginApi> loginApiLazy;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.login_forgot, container, false);
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Injection must finish before the continue click handler below can call loginApiLazy.get().
    HitsterApp.component(getActivity()).inject(this);

    mBtnContinueText.setText(R.string.restore_password);
    mSignup.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getHostActivity().showSignUp1Fragment();
      }
    });
    mSignin.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        getHostActivity().back();
      }
    });

    // startWith emits the field's current text at once, so the button starts in the right state:
    // an empty field gives disabled and grey, and "a" gives enabled and orange.
    WidgetObservable.text(mEmail)
        .startWith(OnTextChangeEvent.create(mEmail))
        .takeUntil(destroys())
        .subscribe(e -> {
          // Any character, including a space, counts as text here; trimming happens only when the
          // email is sent.
          final boolean nonEmpty = e.text().length() > 0;
          mBtnContinue.setEnabled(nonEmpty);
          mBtnContinue.setBackgroundResource(nonEmpty
              ? R.color.hitster_orange
              : R.color.hitster_grey);
        });

    mBtnContinue.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        final String email = EditTexts.trim(mEmail);
        // effects sends the request's emissions to three handlers: progress display, failure alert
        // and Response result. Results are observed on the main thread because the handlers show
        // dialogs and use the fragment manager.
        RxObservables.loadingFirst(loginApiLazy.get().restorePassword(email))
            .takeUntil(destroys())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RxActionz.effects(
                    RxActionz.progress(activity(), R.string.loading),
                    e -> {
                      // The alert shows the trimmed email that was sent, formatted into the string
                      // resource.
                      String msg = getString(R.string.couldnt_restore_pwd_s, email);
                      RxAlertDialog.alert(activity(), msg).subscribe();
                    },
                    (Response a) -> {
                      RxAlertDialog
                          .alert(activity(), getString(R.string.check_you_email_s, email)).subscribe();
                      // The back stack is popped right after the alert is shown, without waiting
                      // for the alert's subscription to finish.
                      getFragmentManager().popBackStack();
                    }
            )
        );
      }
    });

  }
}
