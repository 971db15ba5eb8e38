/*
 * Binds views from a layout source into a SigninGoogleModule's fields and clears them again.
 * inject looks up each id through the finder; only gplus_login_text is a required lookup, while
 * the other four are optional and may come back absent. reset nulls all five fields so the target
 * no longer holds onto views.
 */
package com.ixnerex.hitster.modules;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SigninGoogleModule$$ViewInjector<T extends SigninGoogleModule> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findOptionalView(source, R.id.gplus_login_view, null);
        target.loginView = view;
        // The only required lookup; ButterKnife's finder throws here if the id is absent, naming
        // the field from this string.
        view = finder.findRequiredView(source, R.id.gplus_login_text, "field 'signInButton'");
        target.signInButton = finder.castView(view, R.id.gplus_login_text, "field 'signInButton'");
        view = finder.findOptionalView(source, R.id.settings_gplus_container, null);
        target.settingsContainer = view;
        view = finder.findOptionalView(source, R.id.settings_gplus_name, null);
        target.fullName = finder.castView(view, R.id.settings_gplus_name, "field 'fullName'");
        view = finder.findOptionalView(source, R.id.settings_gplus_icon, null);
        target.icon = finder.castView(view, R.id.settings_gplus_icon, "field 'icon'");
    }

    /**
     * Must clear the same five fields that inject sets.
     */
    @Override public void reset(T target) {
        target.loginView = null;
        target.signInButton = null;
        target.settingsContainer = null;
        target.fullName = null;
        target.icon = null;
    }
}
