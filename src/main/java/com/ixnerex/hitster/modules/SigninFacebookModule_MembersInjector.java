/*
 * Fills the injectable members of SigninFacebookModule: it first runs the injector for RxBase,
 * then sets persistenceLazy. The Persistence provider is wrapped in a DoubleCheckLazy, so the
 * module gets a Persistence only when it first calls get(). create() is the factory used to build
 * this injector.
 */
package com.ixnerex.hitster.modules;

import com.ixnerex.hitster.Persistence;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SigninFacebookModule_MembersInjector implements MembersInjector<SigninFacebookModule> {
  private final MembersInjector<RxBase> supertypeInjector;
  private final Provider<Persistence> persistenceLazyProvider;

  public SigninFacebookModule_MembersInjector(MembersInjector<RxBase> supertypeInjector, Provider<Persistence> persistenceLazyProvider) {
    // These checks run only when assertions are enabled; otherwise null arguments are stored as
    // they are.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
  }

  @Override
  public void injectMembers(SigninFacebookModule instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected first so the subclass field is set on a fully injected base.
    supertypeInjector.injectMembers(instance);
    // DoubleCheckLazy calls the provider at most once, on the first get(), and returns the cached
    // instance afterwards.
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
  }

  public static MembersInjector<SigninFacebookModule> create(MembersInjector<RxBase> supertypeInjector, Provider<Persistence> persistenceLazyProvider) {
      return new SigninFacebookModule_MembersInjector(supertypeInjector, persistenceLazyProvider);
  }
}
