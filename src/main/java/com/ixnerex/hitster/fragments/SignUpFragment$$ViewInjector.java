/*
 * Binds the six views of SignUpFragment: the two text inputs, the continue button and its label,
 * and the sign-up and sign-in buttons. reset nulls all six. Each lookup uses findRequiredView, so
 * a missing id fails at once with the quoted field name. castView converts each view to the
 * field's declared type.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SignUpFragment$$ViewInjector<T extends SignUpFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.password, "field 'mPassword'");
    target.mPassword = finder.castView(view, R.id.password, "field 'mPassword'");
    view = finder.findRequiredView(source, R.id.btn_continue_text, "field 'mBtnContinueText'");
    target.mBtnContinueText = finder.castView(view, R.id.btn_continue_text, "field 'mBtnContinueText'");
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue'");
    // The continue button's field is a FrameLayout, so the view with id btn_continue must be a
    // FrameLayout or a subclass of it, or the cast fails.
    target.mBtnContinue = finder.castView(view, R.id.btn_continue, "field 'mBtnContinue'");
    view = finder.findRequiredView(source, R.id.signup, "field 'mSignup'");
    target.mSignup = finder.castView(view, R.id.signup, "field 'mSignup'");
    view = finder.findRequiredView(source, R.id.signin, "field 'mSignin'");
    target.mSignin = finder.castView(view, R.id.signin, "field 'mSignin'");
  }

  /**
   * Clears every bound field so the fragment no longer holds views after reset.
   */
  @Override public void reset(T target) {
    target.mEmail = null;
    target.mPassword = null;
    target.mBtnContinueText = null;
    target.mBtnContinue = null;
    target.mSignup = null;
    target.mSignin = null;
  }
}
