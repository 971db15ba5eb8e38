/*
 * Binds the second sign-up screen's view fields to views in the inflated layout, and clears them
 * again. inject looks up each required view by resource id and casts it to the field's type. reset
 * nulls the same six fields so the fragment keeps no views after teardown.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SignUp2Fragment$$ViewInjector<T extends com.ixnerex.hitster.fragments.SignUp2Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description goes into the error that findRequiredView raises when the id is
    // absent from source.
    view = finder.findRequiredView(source, R.id.signup_pic_wrapper, "field 'signupPicWrapper'");
    // The wrapper and the continue button are stored as plain View, so they need no castView.
    target.signupPicWrapper = view;
    view = finder.findRequiredView(source, R.id.signup_pic, "field 'signupPic'");
    target.signupPic = finder.castView(view, R.id.signup_pic, "field 'signupPic'");
    // firstName binds to the view with id login, lastName to email and phone to password, so the
    // layout passed as source must contain all three ids.
    view = finder.findRequiredView(source, R.id.login, "field 'firstName'");
    target.firstName = finder.castView(view, R.id.login, "field 'firstName'");
    view = finder.findRequiredView(source, R.id.email, "field 'lastName'");
    target.lastName = finder.castView(view, R.id.email, "field 'lastName'");
    view = finder.findRequiredView(source, R.id.password, "field 'phone'");
    target.phone = finder.castView(view, R.id.password, "field 'phone'");
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'mBtnContinue'");
    target.mBtnContinue = view;
  }

  /**
   * Nulls the same six fields that inject filled.
   */
  @Override public void reset(T target) {
    target.signupPicWrapper = null;
    target.signupPic = null;
    target.firstName = null;
    target.lastName = null;
    target.phone = null;
    target.mBtnContinue = null;
  }
}
