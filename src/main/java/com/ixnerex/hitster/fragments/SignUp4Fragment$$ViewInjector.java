/*
 * Binds the continue button and its label in SignUp4Fragment, and clears both on reset.
 * findRequiredView fails at once if an id is missing from the source, and the quoted field name
 * goes into that failure.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SignUp4Fragment$$ViewInjector<T extends SignUp4Fragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_continue, "field 'btnContinue'");
    target.btnContinue = view;
    view = finder.findRequiredView(source, R.id.btn_continue_text, "field 'cont'");
    // castView converts the found view to the field's declared TextView type.
    target.cont = finder.castView(view, R.id.btn_continue_text, "field 'cont'");
  }

  /**
   * Nulling both fields leaves the fragment with no view references after reset.
   */
  @Override public void reset(T target) {
    target.btnContinue = null;
    target.cont = null;
  }
}
