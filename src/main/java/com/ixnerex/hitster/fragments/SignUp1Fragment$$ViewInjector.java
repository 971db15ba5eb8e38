/*
 * Links SignUp1Fragment's login, e-mail and password fields and its continue button and label to
 * the inflated sign-up layout, then nulls all five on reset.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

/**
 * Binds the five views of login_signup1; each one is required.
 */
public class SignUp1Fragment$$ViewInjector<T extends SignUp1Fragment> implements ButterKnife.Injector<T> {
  /**
   * No explicit casts are written here. castView's generic return type is inferred from each
   * field, so mLogin, mEmail and mPassword come back as EditText, mBtnContinueText as TextView and
   * mBtnContinue as FrameLayout.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The first missing id throws and stops binding, so the later fields stay unset.
    view = finder.findRequiredView(source, R.id.login, "field 'mLogin'");
    target.mLogin = finder.castView(view, R.id.login, "field 'mLogin'");
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.btn_continue_text, "field 'mBtnContinueText'");
    target.mBtnContinueText = finder.castView(view, R.id.btn_continue_text, "field 'mBtnContinueText'");
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue'");
    target.mBtnContinue = finder.castView(view, R.id.btn_continue, "field 'mBtnContinue'");
  }

  @Override public void reset(T target) {
    target.mLogin = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mBtnContinueText = null;
    target.mBtnContinue = null;
  }
}
