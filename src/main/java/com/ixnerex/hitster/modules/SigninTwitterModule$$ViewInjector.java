/*
 * Binds SigninTwitterModule's view fields from a layout source and clears them again. The Twitter
 * login button and the status label are looked up as required views; the clickable login area, the
 * settings container, the name label and the icon are optional lookups that a given layout may
 * lack. reset sets all six view fields back to null.
 */
package com.ixnerex.hitster.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

public class SigninTwitterModule$$ViewInjector<T extends SigninTwitterModule> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Required lookups pass the field description so that ButterKnife can name loginButton in
        // its error when the id is absent. Optional lookups pass null because a missing view is
        // allowed there.
        view = (View) finder.findRequiredView(source, R.id.twitter_login_button, "field 'loginButton'");
        target.loginButton = (TwitterLoginButton) finder.castView(view, R.id.twitter_login_button, "field 'loginButton'");
        view = (View) finder.findOptionalView(source, R.id.twitter_login_view, null);
        target.view = view;
        view = (View) finder.findRequiredView(source, R.id.twitter_login_text, "field 'textView'");
        target.textView = (TextView) finder.castView(view, R.id.twitter_login_text, "field 'textView'");
        view = (View) finder.findOptionalView(source, R.id.settings_twitter_container, null);
        target.settingsContainer = view;
        view = (View) finder.findOptionalView(source, R.id.settings_twitter_name, null);
        target.fullName = (TextView) finder.castView(view, R.id.settings_twitter_name, "field 'fullName'");
        view = (View) finder.findOptionalView(source, R.id.settings_twitter_icon, null);
        target.icon = (ImageView) finder.castView(view, R.id.settings_twitter_icon, "field 'icon'");
    }

    /**
     * reset nulls every field that inject assigns, so the target no longer holds views from the
     * layout.
     */
    @Override
    public void reset(T target) {
        target.loginButton = null;
        target.view = null;
        target.textView = null;
        target.settingsContainer = null;
        target.fullName = null;
        target.icon = null;
    }
}
