/*
 * Supplies UserListFragment's injected dependencies. injectMembers rejects a null instance, runs
 * the BaseFragment injector on it, and then sets usersApiLazy to a DoubleCheckLazy over the
 * provider. UsersApi is therefore fetched on the first get() and the same object is returned on
 * later calls.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class UserListFragment_MembersInjector implements MembersInjector<UserListFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UsersApi> usersApiLazyProvider;

  public UserListFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UsersApi> usersApiLazyProvider) {
    // These checks apply only when the VM runs with assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
  }

  @Override
  public void injectMembers(UserListFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The superclass injector runs before the subclass field is assigned.
    supertypeInjector.injectMembers(instance);
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<UserListFragment> create(
      MembersInjector<BaseFragment> supertypeInjector,
      Provider<UsersApi> usersApiLazyProvider) {
    return new UserListFragment_MembersInjector(supertypeInjector, usersApiLazyProvider);
  }
}
