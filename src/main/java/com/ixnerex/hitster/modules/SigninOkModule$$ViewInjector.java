/*
 * Binds the views of a SigninOkModule from a source looked up through a ButterKnife finder, and
 * clears those references again in reset.
 */
package com.ixnerex.hitster.modules;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SigninOkModule$$ViewInjector<T extends SigninOkModule> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Only the text view is required; login, the settings container, the name and the icon may be
    // absent, and SigninOkModule checks each of those for null before use.
    view = finder.findOptionalView(source, R.id.ok_login_button, null);
    target.login = finder.castView(view, R.id.ok_login_button, "field 'login'");
    view = finder.findRequiredView(source, R.id.ok_login_text, "field 'text'");
    target.text = finder.castView(view, R.id.ok_login_text, "field 'text'");
    view = finder.findOptionalView(source, R.id.settings_ok_container, null);
    target.settingsContainer = view;
    view = finder.findOptionalView(source, R.id.settings_ok_name, null);
    target.fullName = finder.castView(view, R.id.settings_ok_name, "field 'fullName'");
    view = finder.findOptionalView(source, R.id.settings_ok_icon, null);
    target.icon = finder.castView(view, R.id.settings_ok_icon, "field 'icon'");
  }

  /**
   * After this, the module's null checks treat the optional views as absent, but text is used
   * without a check in updateText.
   */
  @Override public void reset(T target) {
    target.login = null;
    target.text = null;
    target.settingsContainer = null;
    target.fullName = null;
    target.icon = null;
  }
}
