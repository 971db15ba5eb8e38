/*
 * Binds the views a SigninLastFmModule uses from a source through ButterKnife's Finder. Only the
 * sign-in text is required. The button, settings container, name and icon are optional, so a
 * layout can supply either the button form or the settings form. reset drops all five references.
 */
package com.ixnerex.hitster.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SigninLastFmModule$$ViewInjector<T extends com.ixnerex.hitster.modules.SigninLastFmModule> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.last_login_button, null);
    target.loginView = (View) view;
    // The only required lookup here: if the id is missing, binding fails with a message naming
    // loginText instead of leaving it null.
    view = finder.findRequiredView(source, R.id.last_login_text, "field 'loginText'");
    target.loginText = (TextView) finder.castView(view, R.id.last_login_text, "field 'loginText'");
    // The optional lookups leave their fields null when the id is absent, and SigninLastFmModule
    // null-checks them before use.
    view = finder.findOptionalView(source, R.id.settings_lastfm_container, null);
    target.settingsContainer = (View) view;
    view = finder.findOptionalView(source, R.id.settings_lastfm_name, null);
    target.fullName = (TextView) finder.castView(view, R.id.settings_lastfm_name, "field 'fullName'");
    view = finder.findOptionalView(source, R.id.settings_lastfm_icon, null);
    target.icon = (ImageView) finder.castView(view, R.id.settings_lastfm_icon, "field 'icon'");
  }

  @Override public void reset(T target) {
    target.loginView = null;
    target.loginText = null;
    target.settingsContainer = null;
    target.fullName = null;
    target.icon = null;
  }
}
