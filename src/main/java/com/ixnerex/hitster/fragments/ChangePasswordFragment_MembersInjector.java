/*
 * Injects a ChangePasswordFragment by first running the BaseFragment supertype injector and then
 * giving the fragment's two lazy fields wrappers around their providers. Persistence and UsersApi
 * are therefore fetched only when get is first called. A null instance throws
 * NullPointerException, and the constructor asserts that every argument is non-null.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.Persistence;
import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ChangePasswordFragment_MembersInjector
    implements MembersInjector<ChangePasswordFragment> {

  private final MembersInjector<BaseFragment> supertypeInjector;

  private final Provider<Persistence> persistenceLazyProvider;

  private final Provider<UsersApi> usersApiLazyProvider;

  public ChangePasswordFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Persistence> persistenceLazyProvider,
      Provider<UsersApi> usersApiLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert persistenceLazyProvider != null;
    this.persistenceLazyProvider = persistenceLazyProvider;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
  }

  @Override
  public void injectMembers(ChangePasswordFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The first get on a DoubleCheckLazy fetches from the provider, and later calls return that
    // same value; every injectMembers call creates fresh wrappers.
    instance.persistenceLazy = DoubleCheckLazy.create(persistenceLazyProvider);
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
  }

  /**
   * Static factory that takes the same three arguments as the constructor.
   */
  public static MembersInjector<ChangePasswordFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<Persistence> persistenceLazyProvider,
      Provider<UsersApi> usersApiLazyProvider) {
    return new ChangePasswordFragment_MembersInjector(
        supertypeInjector, persistenceLazyProvider, usersApiLazyProvider);
  }
}
