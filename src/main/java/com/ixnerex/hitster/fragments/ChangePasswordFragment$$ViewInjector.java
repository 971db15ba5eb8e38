/*
 * Binds the three password EditText fields of a ChangePasswordFragment to views looked up by id in
 * the given source, and clears them again on reset. Each lookup is required, so a missing or
 * wrongly typed view fails with a message naming the field.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class ChangePasswordFragment$$ViewInjector<T extends com.ixnerex.hitster.fragments.ChangePasswordFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.current_password, "field 'currentPassword'");
    target.currentPassword = (EditText) finder.castView(view, R.id.current_password, "field 'currentPassword'");
    view = (View) finder.findRequiredView(source, R.id.new_password, "field 'newPassword'");
    target.newPassword = (EditText) finder.castView(view, R.id.new_password, "field 'newPassword'");
    view = (View) finder.findRequiredView(source, R.id.repeat_password, "field 'repeatPassword'");
    target.repeatPassword = (EditText) finder.castView(view, R.id.repeat_password, "field 'repeatPassword'");
  }

  /**
   * Nulls the same three fields that inject sets, so the fragment holds no view references after
   * reset.
   */
  @Override public void reset(T target) {
    target.currentPassword = null;
    target.newPassword = null;
    target.repeatPassword = null;
  }
}
