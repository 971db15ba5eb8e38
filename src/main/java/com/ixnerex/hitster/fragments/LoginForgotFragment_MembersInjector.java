/*
 * Supplies the injected field of a LoginForgotFragment. injectMembers rejects a null target, runs
 * the BaseLoginFragment injector for inherited fields, then sets loginApiLazy to a DoubleCheckLazy
 * over the stored LoginApi provider. As a result, the API is fetched on the first get() and reused
 * after that. The constructor and create only store the two collaborators.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.LoginApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LoginForgotFragment_MembersInjector implements MembersInjector<LoginForgotFragment> {
  private final MembersInjector<BaseLoginFragment> supertypeInjector;
  private final Provider<LoginApi> loginApiLazyProvider;

  public LoginForgotFragment_MembersInjector(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<LoginApi> loginApiLazyProvider) {  
    // This assert is active only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginApiLazyProvider != null;
    this.loginApiLazyProvider = loginApiLazyProvider;
  }

  @Override
  public void injectMembers(LoginForgotFragment instance) {
    // A null target fails at once with a clear message instead of during the superclass injection.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.loginApiLazy = DoubleCheckLazy.create(loginApiLazyProvider);
  }

  public static MembersInjector<LoginForgotFragment> create(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<LoginApi> loginApiLazyProvider) {  
    return new LoginForgotFragment_MembersInjector(supertypeInjector, loginApiLazyProvider);
  }
}
