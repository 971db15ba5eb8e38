/*
 * Binds LoginEmailFragment's email field and continue button by resource id, failing if either
 * view is missing or of the wrong type. reset nulls both fields again.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class LoginEmailFragment$$ViewInjector<T extends LoginEmailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue'");
    target.btnContinue = finder.castView(view, R.id.btn_continue, "field 'btnContinue'");
  }

  @Override public void reset(T target) {
    target.email = null;
    target.btnContinue = null;
  }
}
