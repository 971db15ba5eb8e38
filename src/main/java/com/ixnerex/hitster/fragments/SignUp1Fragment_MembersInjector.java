/*
 * Fills SignUp1Fragment's login API and persistence after its inherited members. Both providers
 * are wrapped in DoubleCheckLazy. The login API is fetched only on the first continue tap, and
 * persistence only when a sign-up succeeds, each at most once per fragment.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.LoginApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

/**
 * Sets the login API and persistence on SignUp1Fragment as Lazy wrappers.
 */
public final class SignUp1Fragment_MembersInjector implements MembersInjector<SignUp1Fragment> {
  private final MembersInjector<? super SignUp1Fragment> supertypeInjector;
  private final Provider<LoginApi> loginApiLazyProvider;
  private final Provider<Persistence> persistenceLazyProvider;

  public SignUp1Fragment_MembersInjector(MembersInjector<? super SignUp1Fragment> supertypeInjector, Provider<LoginApi> loginApiLazyProvider, Provider<Persistence> persistenceLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert loginApiLazyProvider != null;
    this.loginApiLazyProvider = loginApiLazyProvider;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(SignUp1Fragment instance) {
    // A null fragment is refused before any member is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The inherited members come first. The two wraps after them are independent of each other.
    supertypeInjector.injectMembers(instance);
    instance.loginApiLazy = DoubleCheckLazy.create(loginApiLazyProvider);
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  public static MembersInjector<SignUp1Fragment> create(MembersInjector<? super SignUp1Fragment> supertypeInjector, Provider<LoginApi> loginApiLazyProvider, Provider<Persistence> persistenceLazyProvider) {
    return new SignUp1Fragment_MembersInjector(supertypeInjector, loginApiLazyProvider, persistenceLazyProvider);
  }
}
