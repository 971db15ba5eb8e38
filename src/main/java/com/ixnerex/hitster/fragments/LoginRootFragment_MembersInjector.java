/*
 * Injects the two lazy dependencies of a LoginRootFragment after its inherited ones. injectMembers
 * rejects a null target, delegates to the BaseLoginFragment injector, then assigns one
 * DoubleCheckLazy over the LoginApi provider and another over the Persistence provider. The
 * fragment thus fetches each dependency on its first get() and reuses that value after that.
 * create is a static shortcut for the constructor, which stores the three collaborators.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.LoginApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class LoginRootFragment_MembersInjector implements MembersInjector<LoginRootFragment> {
  private final MembersInjector<BaseLoginFragment> supertypeInjector;
  private final Provider<LoginApi> loginApiLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;

  public LoginRootFragment_MembersInjector(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<LoginApi> loginApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {  
    // These asserts run only when assertions are enabled, so in a normal run a null argument is
    // stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginApiLazyProvider != null;
    this.loginApiLazyProvider = loginApiLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(LoginRootFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs first so inherited fields are set before this class's own.
    supertypeInjector.injectMembers(instance);
    instance.loginApiLazy = DoubleCheckLazy.create(loginApiLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  public static MembersInjector<LoginRootFragment> create(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<LoginApi> loginApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {  
    return new LoginRootFragment_MembersInjector(supertypeInjector, loginApiLazyProvider, persistenceLazyProvider);
  }
}
