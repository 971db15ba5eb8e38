/*
 * Binds the username field, password field and submit button of the Last.fm login dialog. All
 * three are required, so binding a view tree that lacks any of them fails instead of leaving a
 * null field. reset clears the three references.
 */
package com.ixnerex.hitster.modules;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.ixnerex.hitster.R;

public class SigninLastFmModule$LoginDialog$$ViewInjector<T extends com.ixnerex.hitster.modules.SigninLastFmModule.LoginDialog> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.last_login, "field 'login'");
    target.login = (EditText) finder.castView(view, R.id.last_login, "field 'login'");
    view = finder.findRequiredView(source, R.id.last_password, "field 'password'");
    target.password = (EditText) finder.castView(view, R.id.last_password, "field 'password'");
    // The same id also names the module's optional loginView, but here it is looked up in the
    // dialog's own view tree.
    view = finder.findRequiredView(source, R.id.last_login_button, "field 'lastLoginButton'");
    target.lastLoginButton = (Button) finder.castView(view, R.id.last_login_button, "field 'lastLoginButton'");
  }

  @Override public void reset(T target) {
    target.login = null;
    target.password = null;
    target.lastLoginButton = null;
  }
}
