/*
 * Fills a ProfileFragment's injected fields. Its BaseFragment part is injected first, then
 * usersApiLazy is set to a lazy wrapper around the UsersApi provider, so the API is obtained on
 * its first get() and reused after that.
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UsersApi> usersApiLazyProvider;

  public ProfileFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<UsersApi> usersApiLazyProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
  }

  @Override
  public void injectMembers(ProfileFragment instance) {
    // Injecting into null fails at once with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call makes a new wrapper, so each fragment caches its own first result.
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
  }

  public static MembersInjector<ProfileFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<UsersApi> usersApiLazyProvider) {
    return new ProfileFragment_MembersInjector(supertypeInjector, usersApiLazyProvider);
  }
}
