/*
 * Binds the current_email view to ChangeEmailFragment.currentEmail for ButterKnife and fails,
 * quoting the field name, if the layout lacks it. reset nulls the field when the view goes away.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ChangeEmailFragment$$ViewInjector<T extends ChangeEmailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.current_email, "field 'currentEmail'");
    target.currentEmail = finder.castView(view, R.id.current_email, "field 'currentEmail'");
  }

  @Override public void reset(T target) {
    target.currentEmail = null;
  }
}
