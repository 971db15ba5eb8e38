/*
 * Binds the five view fields of a LoginForgotFragment to views found in source by id, and clears
 * them again. inject looks up each id with findRequiredView and then casts the view to the field's
 * type with castView. reset sets the same five fields back to null.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class LoginForgotFragment$$ViewInjector<T extends LoginForgotFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the id is missing or the view
    // has the wrong type.
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.btn_continue_text, "field 'mBtnContinueText'");
    target.mBtnContinueText = finder.castView(view, R.id.btn_continue_text, "field 'mBtnContinueText'");
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue'");
    target.mBtnContinue = finder.castView(view, R.id.btn_continue, "field 'mBtnContinue'");
    view = finder.findRequiredView(source, R.id.signup, "field 'mSignup'");
    target.mSignup = finder.castView(view, R.id.signup, "field 'mSignup'");
    view = finder.findRequiredView(source, R.id.signin, "field 'mSignin'");
    target.mSignin = finder.castView(view, R.id.signin, "field 'mSignin'");
  }

  /**
   * Nulling the fields lets the fragment drop its references to the views.
   */
  @Override public void reset(T target) {
    target.mEmail = null;
    target.mBtnContinueText = null;
    target.mBtnContinue = null;
    target.mSignup = null;
    target.mSignin = null;
  }
}
