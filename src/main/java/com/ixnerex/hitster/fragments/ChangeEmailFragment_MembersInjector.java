/*
 * Dagger members injector for ChangeEmailFragment. It fills BaseFragment's members first, then
 * wraps each provider in a new DoubleCheckLazy, so each fragment calls a provider at most once, on
 * the first get().
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ChangeEmailFragment_MembersInjector implements MembersInjector<ChangeEmailFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<Persistence> persistenceLazyProvider;
  private final Provider<UsersApi> usersApiLazyProvider;

  public ChangeEmailFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Persistence> persistenceLazyProvider,
      Provider<UsersApi> usersApiLazyProvider) {
    // These checks run only when Java assertions are enabled; otherwise null arguments are stored
    // as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
  }

  @Override
  public void injectMembers(ChangeEmailFragment instance) {
    if (instance == null) {
      // Rejects null before touching any field, so no instance is left half-injected.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A new Lazy per call means each fragment caches its own result, although the provider itself
    // may still hand out a shared object.
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
  }

  /**
   * Same as the constructor; the arguments come in the same order.
   */
  public static MembersInjector<ChangeEmailFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Persistence> persistenceLazyProvider,
      Provider<UsersApi> usersApiLazyProvider) {
    return new ChangeEmailFragment_MembersInjector(
        supertypeInjector, persistenceLazyProvider, usersApiLazyProvider);
  }
}
