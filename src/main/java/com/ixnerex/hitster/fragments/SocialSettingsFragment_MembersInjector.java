/*
 * Fills SocialSettingsFragment's single lazy users-API field after running the injector for
 * BaseFragment, its superclass, on the same instance. Each call wraps the stored provider in a new
 * DoubleCheckLazy, so the API object is only built on the fragment's first get().
 */
package com.ixnerex.hitster.fragments;

import com.ixnerex.hitster.api.UsersApi;

import dagger.MembersInjector;
import dagger.internal.DoubleCheckLazy;

import javax.inject.Provider;

public final class SocialSettingsFragment_MembersInjector
    implements MembersInjector<SocialSettingsFragment> {
  private final MembersInjector<BaseFragment> supertypeInjector;
  private final Provider<UsersApi> usersApiLazyProvider;

  public SocialSettingsFragment_MembersInjector(
      MembersInjector<BaseFragment> supertypeInjector, Provider<UsersApi> usersApiLazyProvider) {
    // This assert only checks anything when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert usersApiLazyProvider != null;
    this.usersApiLazyProvider = usersApiLazyProvider;
  }

  @Override
  public void injectMembers(SocialSettingsFragment instance) {
    // A null instance is rejected before the supertype injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.usersApiLazy = DoubleCheckLazy.create(usersApiLazyProvider);
  }

  /**
   * A static factory with the same argument order as the constructor.
   */
  public static MembersInjector<SocialSettingsFragment> create(
      MembersInjector<BaseFragment> supertypeInjector, Provider<UsersApi> usersApiLazyProvider) {
    return new SocialSettingsFragment_MembersInjector(supertypeInjector, usersApiLazyProvider);
  }
}
