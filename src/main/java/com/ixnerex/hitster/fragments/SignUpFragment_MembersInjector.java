/*
 * Fills SignUpFragment's login API and persistence fields after the BaseLoginFragment injector has
 * filled the base-class fields. Each injection creates new DoubleCheckLazy wrappers around the
 * shared providers. Neither dependency is built until the fragment first calls get(), and after
 * that the same instance is returned to that fragment.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.LoginApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SignUpFragment_MembersInjector implements MembersInjector<SignUpFragment> {
  private final MembersInjector<BaseLoginFragment> supertypeInjector;
  private final Provider<LoginApi> loginApiLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;

  public SignUpFragment_MembersInjector(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<LoginApi> loginApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {
    // These asserts only check anything when assertions are enabled; otherwise a null provider is
    // stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginApiLazyProvider != null;
    this.loginApiLazyProvider = loginApiLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(SignUpFragment instance) {
    // A null instance raises a NullPointerException before either injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.loginApiLazy = DoubleCheckLazy.create(loginApiLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  /**
   * A static factory that passes its arguments straight to the constructor.
   */
  public static MembersInjector<SignUpFragment> create(
      MembersInjector<BaseLoginFragment> supertypeInjector,
      Provider<LoginApi> loginApiLazyProvider,
      Provider<Persistence> persistenceLazyProvider) {
    return new SignUpFragment_MembersInjector(
        supertypeInjector, loginApiLazyProvider, persistenceLazyProvider);
  }
}
