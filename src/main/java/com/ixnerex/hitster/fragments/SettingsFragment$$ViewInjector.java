/*
 * Binds each view field of a SettingsFragment to the view with the matching layout id inside a
 * given source, and clears those fields again. inject looks up each id through the ButterKnife
 * Finder, which reports a missing view using the quoted field description, and then casts the view
 * to the field's declared type. reset nulls the same eleven fields. The layout must already be
 * inflated before inject runs, and the fragment's code that touches these fields relies on inject
 * having run first.
 */
package com.ixnerex.hitster.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SettingsFragment$$ViewInjector<T extends com.ixnerex.hitster.fragments.SettingsFragment> implements ButterKnife.Injector<T> {
  /**
   * The source is whatever the Finder searches for the ids. Each pair of lines is a lookup
   * followed by a cast, and the quoted string appears only in error messages. The single local
   * view is reused from one pair to the next, so the pairs can be reordered freely.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.settings_change_password, "field 'mSettingsChangePassword'");
    target.mSettingsChangePassword = finder.castView(view, R.id.settings_change_password, "field 'mSettingsChangePassword'");
    view = finder.findRequiredView(source, R.id.settings_social_accounts, "field 'mSettingsSocialAccounts'");
    target.mSettingsSocialAccounts = finder.castView(view, R.id.settings_social_accounts, "field 'mSettingsSocialAccounts'");
    view = finder.findRequiredView(source, R.id.settings_email_notifications, "field 'mSettingsEmailNotifications'");
    target.mSettingsEmailNotifications = finder.castView(view, R.id.settings_email_notifications, "field 'mSettingsEmailNotifications'");
    view = finder.findRequiredView(source, R.id.settings_push_notifications, "field 'mSettingsPushNotifications'");
    target.mSettingsPushNotifications = finder.castView(view, R.id.settings_push_notifications, "field 'mSettingsPushNotifications'");
    view = finder.findRequiredView(source, R.id.settings_rate_app, "field 'mSettingsRateApp'");
    target.mSettingsRateApp = finder.castView(view, R.id.settings_rate_app, "field 'mSettingsRateApp'");
    view = finder.findRequiredView(source, R.id.settings_contact_developers, "field 'mSettingsContactDevelopers'");
    target.mSettingsContactDevelopers = finder.castView(view, R.id.settings_contact_developers, "field 'mSettingsContactDevelopers'");
    view = finder.findRequiredView(source, R.id.settings_web_version, "field 'mSettingsWebVersion'");
    target.mSettingsWebVersion = finder.castView(view, R.id.settings_web_version, "field 'mSettingsWebVersion'");
    view = finder.findRequiredView(source, R.id.settings_privacy_policy, "field 'mSettingsPrivacyPolicy'");
    target.mSettingsPrivacyPolicy = finder.castView(view, R.id.settings_privacy_policy, "field 'mSettingsPrivacyPolicy'");
    view = finder.findRequiredView(source, R.id.settings_logout, "field 'mSettingsLogout'");
    target.mSettingsLogout = finder.castView(view, R.id.settings_logout, "field 'mSettingsLogout'");
    view = finder.findRequiredView(source, R.id.settings_email, "field 'mSettingsEmail'");
    target.mSettingsEmail = finder.castView(view, R.id.settings_email, "field 'mSettingsEmail'");
    view = finder.findRequiredView(source, R.id.settings_email_container, "field 'settingsEmailContainer'");
    target.settingsEmailContainer = finder.castView(view, R.id.settings_email_container, "field 'settingsEmailContainer'");
  }

  /**
   * Clears every field that inject assigns, so the fragment keeps no references to a discarded
   * view hierarchy. Any field added to inject needs a matching line here.
   */
  @Override public void reset(T target) {
    target.mSettingsChangePassword = null;
    target.mSettingsSocialAccounts = null;
    target.mSettingsEmailNotifications = null;
    target.mSettingsPushNotifications = null;
    target.mSettingsRateApp = null;
    target.mSettingsContactDevelopers = null;
    target.mSettingsWebVersion = null;
    target.mSettingsPrivacyPolicy = null;
    target.mSettingsLogout = null;
    target.mSettingsEmail = null;
    target.settingsEmailContainer = null;
  }
}
