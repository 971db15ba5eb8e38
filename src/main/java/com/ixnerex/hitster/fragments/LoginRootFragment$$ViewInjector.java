/*
 * Binds the three TextView fields of LoginRootFragment (sign-up, sign-in and the rules-and-policy
 * text) to required views by id, and reset nulls them. Each lookup fails with the quoted field
 * name when its id is absent from the layout.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class LoginRootFragment$$ViewInjector<T extends LoginRootFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.signup, "field 'signUp'");
    target.signUp = finder.castView(view, R.id.signup, "field 'signUp'");
    view = finder.findRequiredView(source, R.id.signin, "field 'signIn'");
    target.signIn = finder.castView(view, R.id.signin, "field 'signIn'");
    view = finder.findRequiredView(source, R.id.rules_and_politic, "field 'rulesAndPolitic'");
    target.rulesAndPolitic = finder.castView(view, R.id.rules_and_politic, "field 'rulesAndPolitic'");
  }

  @Override public void reset(T target) {
    target.signUp = null;
    target.signIn = null;
    target.rulesAndPolitic = null;
  }
}
