/*
 * Binds the sign-in module's view fields to views found through a ButterKnife finder, and clears
 * them again on reset. The login button and login text are required, so the finder reports a
 * failure if either is missing. The other four views are looked up as optional and may be absent
 * from the layout. reset drops every reference so the target stops holding onto the views.
 */
package com.ixnerex.hitster.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.widget.LoginButton;
import com.ixnerex.hitster.R;

public class SigninFacebookModule$$ViewInjector<T extends SigninFacebookModule> implements ButterKnife.Injector<T> {
  @Override
  public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the given field description when the id is not present in the
    // source.
    view = (View) finder.findRequiredView(source, R.id.facebook_login_button, "field 'loginButton'");
    target.loginButton = (LoginButton) finder.castView(view, R.id.facebook_login_button, "field 'loginButton'");
    view = (View) finder.findRequiredView(source, R.id.facebook_login_text, "field 'loginText'");
    target.loginText = (TextView) finder.castView(view, R.id.facebook_login_text, "field 'loginText'");
    // Optional lookups pass no description, since a missing view is allowed and the field simply
    // gets no view.
    view = (View) finder.findOptionalView(source, R.id.settings_facebook_container, null);
    target.settingsContainer = view;
    view = (View) finder.findOptionalView(source, R.id.facebook_login_view, null);
    target.loginView = view;
    view = (View) finder.findOptionalView(source, R.id.settings_facebook_name, null);
    target.fullName = (TextView) finder.castView(view, R.id.settings_facebook_name, "field 'fullName'");
    view = (View) finder.findOptionalView(source, R.id.settings_facebook_icon, null);
    target.icon = (ImageView) finder.castView(view, R.id.settings_facebook_icon, "field 'icon'");
  }

  @Override
  public void reset(T target) {
    // Nulls all six fields so the target no longer refers to the views after unbinding.
    target.loginButton = null;
    target.loginText = null;
    target.settingsContainer = null;
    target.loginView = null;
    target.fullName = null;
    target.icon = null;
  }
}
