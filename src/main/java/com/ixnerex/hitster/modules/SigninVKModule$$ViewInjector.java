/*
 * Looks up the views of a SigninVKModule by resource id and stores them in its fields, then sets
 * those fields back to null on reset. Only the login text lookup is required; the button, settings
 * container, name and icon lookups are optional.
 */
package com.ixnerex.hitster.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SigninVKModule$$ViewInjector<T extends SigninVKModule> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findOptionalView(source, R.id.vk_login_button, null);
    target.view = view;
    // The login text is the one required lookup, because SigninVKModule.updateText calls setText
    // on it without a null check.
    view = (View) finder.findRequiredView(source, R.id.vk_login_text, "field 'loginText'");
    target.loginText = (TextView) finder.castView(view, R.id.vk_login_text, "field 'loginText'");
    view = (View) finder.findOptionalView(source, R.id.settings_vk_container, null);
    target.settingsContainer = view;
    view = (View) finder.findOptionalView(source, R.id.settings_vk_name, null);
    target.fullName = (TextView) finder.castView(view, R.id.settings_vk_name, "field 'fullName'");
    view = (View) finder.findOptionalView(source, R.id.settings_vk_icon, null);
    target.icon = (ImageView) finder.castView(view, R.id.settings_vk_icon, "field 'icon'");
  }

  /**
   * Clears all five bound fields so the module keeps no references to views after reset.
   */
  @Override public void reset(T target) {
    target.view = null;
    target.loginText = null;
    target.settingsContainer = null;
    target.fullName = null;
    target.icon = null;
  }
}
